package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;

/**
 * Keeps a share view on the share of its user (the share source) while it is enabled.
 */
public class UserShareHandler extends ThumbnailVideoHandler<ZmSingleRenderView> {
    public UserShareHandler(String tag) {
        super(tag);
    }
}
