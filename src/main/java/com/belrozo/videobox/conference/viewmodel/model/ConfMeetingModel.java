package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.proguard.LobbyStatusData;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import us.zoom.proguard.RaiseHandData;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * This client's role in the meeting (host or not), read from the meeting engine. When the role
 * changes, the toolbar is asked to refresh (REFRESH_TOOLBAR), so its leave button turns into end
 * meeting for a host and back.
 */
public class ConfMeetingModel extends ZmBaseViewModel {
    private final ZmBaseConfViewModel confViewModel;
    private boolean myselfHost;

    public ConfMeetingModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "ConfMeetingModel";
    }

    /** The meeting's information changed (encryption of its data): the title shows it again. */
    public void refreshConfInfo() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE).setValue(true);
    }

    public void refreshRoleInfo() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        boolean host = myself != null && myself.isHost();
        if (host != myselfHost) {
            myselfHost = host;
            confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR).setValue(true);
        }
    }

    /**
     * The meeting's users or roles changed, seen by a host or co-host: the toolbar shows them
     * again (REFRESH_TOOLBAR: the participant count, the end-meeting button for a host).
     */
    public void refresh() {
        refreshRoleInfo();
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR).setValue(true);
    }

    /** The meeting's event lobby: whether it has one, and whether it is a webinar. */
    public LobbyStatusData getLobbyStatus() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return new LobbyStatusData(status != null && status.isLobbyEnabled(), MeetingUtils.isWebinar());
    }

    /** The meeting's users changed: this client's role is read again. */
    public void refreshUsers() {
        refreshRoleInfo();
    }

    /** A user was made co-host: this client's role is read again. */
    public void onCoHostAssigned(RaiseHandData data) {
        refreshRoleInfo();
    }

    /** Users' status (raised hands, reactions) changed: the user views refresh (USERS_STATUS_CHANGED). */
    public void updateUserStatus() {
        confViewModel.getConfLiveDataMgr().getUICmdLiveData(ZmConfUICmdType.USERS_STATUS_CHANGED).setValue(true);
    }

    /** The meeting's payer is reminded to pay, with the reminder's time: the screen asks (SHOW_PAYER_REMINDER_DIALOG). */
    public void onPayReminder(Long ts) {
        confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG).setValue(ts);
    }
}
