package com.belrozo.videobox.conference.viewmodel.model;

import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * View model of the leave panels: carries out the button tapped and tells the meeting screen,
 * through meetingLeft, that this client is out of the meeting.
 */
public class LeaveViewModel extends ZmBaseViewModel {
    public final MutableLiveData<LeaveBtnAction> meetingLeft = new MutableLiveData<>();

    @Override
    public String getTag() {
        return "LeaveViewModel";
    }

    public void onLeaveButtonClick(LeaveBtnAction action) {
        switch (action) {
            case NORMAL_LEAVE_MEETING_BTN:
            case NORMAL_LEAVE_MEETING_AND_ROOM_BTN:
            case NORMAL_LEAVE_WITH_CALL_BTN:
            case BO_LEAVE_MEETING_BTN:
            case BO_LEAVE_MEETING_AND_ROOM_BTN:
                ConfMgr.getInstance().leaveConference();
                meetingLeft.setValue(action);
                break;
            case NORMAL_END_MEETING_BTN:
            case BO_END_MEETING_BTN:
                if (ConfMgr.getInstance().endConference()) {
                    meetingLeft.setValue(action);
                }
                break;
            default:
                break;
        }
    }
}
