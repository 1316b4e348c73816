package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.PanelState;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.ArchiveRefreshData;
import us.zoom.proguard.ArchiveReminderEvent;

/**
 * The meeting's status as the status row shows it: whether the meeting is archived (told as the
 * archive panel's state, MEETING_STATUS_HANDLE_ARCHIVE) and the NDI broadcast notice.
 */
public class MeetingStatusModel extends ZmBaseViewModel {
    private final ZmBaseConfViewModel confViewModel;
    private boolean archived;
    private long archiveStatus;

    public MeetingStatusModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "MeetingStatusModel";
    }

    public void refreshArchive(ArchiveRefreshData data) {
        checkArchiveStatus(data.isForceRefresh(), data.needShowTip());
    }

    /**
     * Tells the archive panel whether the meeting is archived, under which archive status, and
     * whether its tip shows; unless forced, only when that changed since the last time.
     */
    public void checkArchiveStatus(boolean force, boolean needShowTip) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        if (!force && status.isArchived() == archived && status.getArchiveStatus() == archiveStatus) {
            return;
        }
        archived = status.isArchived();
        archiveStatus = status.getArchiveStatus();
        PanelState panelState = new PanelState();
        panelState.setVisible(archived);
        panelState.archiveStatus = archiveStatus;
        panelState.needShowTip = archived && needShowTip;
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE).setValue(panelState);
    }

    /** Once the meeting is broadcast over NDI, the screen is asked to tell the participant. */
    public void onNDIStatusChanged() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null && status.isNDIBroadcasting()) {
            confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT)
                    .setValue(new ArchiveReminderEvent(ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED, null));
        }
    }
}
