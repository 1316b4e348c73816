/*
 * Stand-in for the immersive template engine's data (native, not rebuilt): the host's immersive
 * layout (its templates and their canvases), as the host set it (ConfMgr.startImmersiveViewByHost).
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import com.belrozo.videobox.confapp.meeting.immersive.model.CustomLayout;

public class ZmImmersiveDataMgr {
    private static final ZmImmersiveDataMgr instance = new ZmImmersiveDataMgr();
    private final CustomLayout customLayout = new CustomLayout();

    public static ZmImmersiveDataMgr getInstance() {
        return instance;
    }

    public CustomLayout getCustomLayout() {
        return customLayout;
    }
}
