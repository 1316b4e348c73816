package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.meeting.SelectHostItem;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.SettingEntry;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * View model of the leave panels: carries out the button tapped and tells the meeting screen,
 * through meetingLeft, that this client is out of the meeting. A host who leaves while others
 * are in the meeting first picks the new host: assignHostPanelShown opens and closes that panel.
 * Leaving the breakout room closes the leave panel (LEAVE_TIP_DISMISS).
 */
public class LeaveViewModel extends ZmBaseViewModel {
    private final ZmBaseConfViewModel confViewModel;
    public final MutableLiveData<LeaveBtnAction> meetingLeft = new MutableLiveData<>();
    public final MutableLiveData<Boolean> assignHostPanelShown = new MutableLiveData<>();
    @Nullable
    public SelectHostItem selectedHostItem;

    public LeaveViewModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "LeaveViewModel";
    }

    public void onLeaveButtonClick(LeaveBtnAction action) {
        switch (action) {
            case NORMAL_LEAVE_MEETING_BTN:
                if (MeetingUtils.canEndMeeting()
                        && ConfInstMgr.getInstance().getDefaultConfInst().getClientWithoutOnHoldUserCount(false) > 0) {
                    assignHostPanelShown.setValue(true);
                    break;
                }
                leave(action);
                break;
            case NORMAL_LEAVE_MEETING_AND_ROOM_BTN:
            case NORMAL_LEAVE_WITH_CALL_BTN:
            case BO_LEAVE_MEETING_BTN:
            case BO_LEAVE_MEETING_AND_ROOM_BTN:
                leave(action);
                break;
            case NORMAL_END_MEETING_BTN:
            case BO_END_MEETING_BTN:
                if (ConfMgr.getInstance().endConference()) {
                    meetingLeft.setValue(action);
                }
                break;
            case BO_LEAVE_BO_BTN:
                ZmBOMgr.getInstance().leaveBO();
                confViewModel.getConfLiveDataMgr().getLeaveLiveData(LeaveLiveDataType.LEAVE_TIP_DISMISS).setValue(true);
                break;
            default:
                break;
        }
    }

    private void leave(LeaveBtnAction action) {
        ConfMgr.getInstance().leaveConference();
        meetingLeft.setValue(action);
    }

    public void onHostItemClick(SelectHostItem item) {
        selectedHostItem = item;
    }

    public void setSelectedHostItem(@Nullable SelectHostItem item) {
        selectedHostItem = item;
    }

    @Nullable
    public SelectHostItem getSelectedHostItem() {
        return selectedHostItem;
    }

    public void closeAssignHostPanel() {
        assignHostPanelShown.setValue(false);
    }

    /** The picked user becomes the host and this client leaves; nothing happens until one is picked. */
    public void assignSelectedHost() {
        if (selectedHostItem != null && ConfMgr.getInstance().assignHost(selectedHostItem.getUserId())) {
            leave(LeaveBtnAction.NORMAL_LEAVE_MEETING_BTN);
        }
    }

    /**
     * The switch to another meeting was confirmed: this client leaves this meeting, and the
     * meeting screen joins the other one by its link as screenName (SWITCH_CALL). isStart tells
     * that this client starts it; it is joined by its link all the same.
     */
    public void handleLeave(String screenName, String urlAction, boolean isStart) {
        SettingEntry entry = new SettingEntry(screenName, urlAction, true);
        entry.url = urlAction;
        entry.screenName = screenName;
        ConfMgr.getInstance().leaveConference();
        confViewModel.getConfLiveDataMgr().getLeaveLiveData(LeaveLiveDataType.SWITCH_CALL).setValue(entry);
    }
}
