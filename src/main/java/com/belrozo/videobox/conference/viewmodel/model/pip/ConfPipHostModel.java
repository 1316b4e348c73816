package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfUserModel;

import us.zoom.proguard.SessionReadyInfo;
import us.zoom.proguard.UserEventsInfo;

/**
 * Whether the meeting has its host in it. When users joining or leaving change that, the meeting
 * screen is told the session's state again (CONF_SESSION_READY_UI: waiting for the host while
 * none is in).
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
