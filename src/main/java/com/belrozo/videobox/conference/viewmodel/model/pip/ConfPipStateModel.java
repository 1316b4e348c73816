package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.proguard.LeaveErrorInfo;

/**
 * The meeting's state as the meeting screen shows it: what the screen shows (the meeting, or the
 * waiting room while this client is held in silent mode), and a failed meeting, which this client
 * leaves with its error (LEAVE_WITH_ERROR_CODE).
 */
public class ConfPipStateModel extends ConfStateModel {
    private final ZmBaseConfViewModel confViewModel;

    public ConfPipStateModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "ConfPipStateModel";
    }

    public void onConfFail(long errorCode) {
        confViewModel.getConfLiveDataMgr().getLeaveLiveData(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE)
                .setValue(new LeaveErrorInfo((int) errorCode, ""));
    }

    /** The screen shows the waiting room while this client is held there, else the meeting (ON_CONF_VIEW_MODE_CHANGED). */
    public void onSilentModeChanged() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED)
                .setValue(MeetingUtils.isInSilentMode() ? ZmConfViewMode.SILENT_VIEW : ZmConfViewMode.CONF_VIEW);
    }
}
