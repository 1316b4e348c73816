package com.belrozo.videobox.confapp.meeting.immersive;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

/**
 * The meeting's immersive view (the host's layout of everyone's video on one scene).
 */
public class ZmImmersiveMgr {
    private static final ZmImmersiveMgr instance = new ZmImmersiveMgr();

    public static ZmImmersiveMgr getInstance() {
        return instance;
    }

    /** The toolbar showed or hid: while the immersive view is on, its scene is laid out again. */
    public void onToolbarVisibilityChanged() {
        if (ConfInstMgr.getInstance().getDefaultConfInst().isImmerseModeOn()) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.IMMERSE_MODE_UPDATE, true);
        }
    }
}
