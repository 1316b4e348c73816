package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The meeting screen's picture-in-picture state: whether the screen shows as a small window.
 * Stored under its own class name; the object there is a PipControlModel.
 */
public class PipViewModel extends ZmBaseViewModel {
    private boolean inPip;

    @Override
    public String getTag() {
        return "PipViewModel";
    }

    public boolean isInPip() {
        return inPip;
    }

    public void setInPip(boolean inPip) {
        this.inPip = inPip;
    }
}
