package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.confapp.meeting.ConfParams;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * View model of the meeting screen's dialogs: holds the meeting's launch parameters and the text
 * of the archive tip.
 */
public class ConfDialogViewModel extends ZmBaseViewModel {
    public ConfParams confParams = new ConfParams();
    public CharSequence archiveTip;

    @Override
    public String getTag() {
        return "ConfDialogViewModel";
    }

    public ConfParams getConfParams() {
        return confParams;
    }

    public CharSequence getArchiveTip() {
        return archiveTip;
    }

    public void setArchiveTip(CharSequence archiveTip) {
        this.archiveTip = archiveTip;
    }
}
