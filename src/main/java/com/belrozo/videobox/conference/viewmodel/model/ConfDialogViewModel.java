package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.ArchiveReminderEvent;
import us.zoom.proguard.BandwidthAlertEvent;

/**
 * View model of the meeting screen's dialogs: holds the meeting's launch parameters and the text
 * of the archive tip, and asks the screen to show dialogs and alerts (SHOW_DIALOG_FRAGMENT,
 * SHOW_ALERT_DIALOG).
 */
public class ConfDialogViewModel extends ZmBaseViewModel {
    private final ZmBaseConfViewModel confViewModel;
    public ConfParams confParams = new ConfParams();
    public CharSequence archiveTip;

    public ConfDialogViewModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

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

    public void showDialog(ZmDialogFragmentType type) {
        showMessageDialog(new ArchiveReminderEvent(type, null));
    }

    public void showMessageDialog(ArchiveReminderEvent event) {
        confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT).setValue(event);
    }

    public void showAlert(BandwidthAlertEvent event) {
        confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG).setValue(event);
    }
}
