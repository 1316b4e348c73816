package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfUserModel;
import com.belrozo.videobox.view.TipDialogHelper;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.LeaveMeetingUIInfo;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.SessionReadyInfo;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.videomeetings.R;

/**
 * The meeting's users and host as the meeting screen shows them: this client is told its new
 * name when the host renames it, a leave panel that shows follows a change of host, and when
 * users joining or leaving change whether the host is in the meeting, the meeting screen is told
 * the session's state again (CONF_SESSION_READY_UI: waiting for the host while none is in).
 */
public class ConfPipHostModel extends ConfUserModel {
    private final ZmBaseConfViewModel confViewModel;
    private boolean hasHost = true;

    public ConfPipHostModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "ConfPipHostModel";
    }

    /** A user's name changed: when it is this client's, a tip on this model's meeting screen tells the new name. */
    public void onUserNameChanged(RaiseHandData data) {
        IConfInst conf = ConfInstMgr.getInstance().getConfInst(data.getConfInstType());
        CmmUser myself = conf == null ? null : conf.getMyself();
        ZMActivity activity = ConfViewModelProvider.getInstance().getActivityOf(this);
        if (myself == null || myself.getNodeId() != data.getUserId() || activity == null) {
            return;
        }
        TipDialogHelper.show(activity.getSupportFragmentManager(), TipMessageType.TIP_CHANGE_NAME.name(), null,
                activity.getString(R.string.zm_tip_title_name_is_changed_338890, myself.getScreenName()), 4000L);
    }

    /** The host changed: a leave panel that shows shows again, as fits this client's role now. */
    public void onHostChanged(RaiseHandData data) {
        if (LeaveContainerMgr.getInstance().getActiveContainer() != null) {
            confViewModel.getConfLiveDataMgr().getLeaveLiveData(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI)
                    .setValue(new LeaveMeetingUIInfo());
        }
    }

    public void onUserEvents(UserEventsInfo info) {
        CmmUser host = null;
        for (CmmUser user : ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users) {
            if (user.isHost() && !user.inSilentMode()) {
                host = user;
            }
        }
        if ((host != null) != hasHost) {
            hasHost = host != null;
            confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.CONF_SESSION_READY_UI)
                    .setValue(new SessionReadyInfo(true, !hasHost, null));
        }
    }
}
