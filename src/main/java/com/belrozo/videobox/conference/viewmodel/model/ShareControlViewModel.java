package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The share controls of the meeting screen: how this client shares (2: its screen, for a client
 * that shares directly to a room).
 */
public class ShareControlViewModel extends ZmBaseViewModel {
    private int shareMode;

    @Override
    public String getTag() {
        return "ShareControlViewModel";
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }
}
