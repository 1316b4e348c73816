/*
 * Handles the choices of the BO leave panel. bindViews finds the buttons, sets the leave-meeting
 * label and the room button from MeetingUtils.isPairedWithRoom, and sets the initial visibility.
 * Each click is turned into a LeaveBtnAction and handed to LeaveViewModel.onLeaveButtonClick.
 * Ending the meeting takes two clicks: the end button only swaps normalEndPanel for
 * confirmEndPanel, and the confirm button dispatches the end action.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.BOStatusUtil;
import us.zoom.videomeetings.R;

public class BoLeaveContainer extends LeaveContainer implements View.OnClickListener {

    public Button leaveBoButton;
    public Button leaveFromRoomButton;
    public Button leaveMeetingButton;
    public Button endMeetingButton;
    public Button confirmEndMeetingButton;

    public View normalEndPanel;
    public View confirmEndPanel;

    /**
     * Drops the action silently when no LeaveViewModel is available, for example when the
     * container has no activity.
     */
    private void dispatchAction(@NonNull LeaveBtnAction action) {
        LeaveViewModel leaveViewModel = getLeaveViewModel();
        if (leaveViewModel != null) {
            leaveViewModel.onLeaveButtonClick(action);
        }
    }

    /**
     * Needs both panels; if either one is missing nothing changes. Otherwise the two panels always
     * end up with opposite visibility.
     */
    private void showConfirmPanel(boolean confirm) {
        if (normalEndPanel == null || confirmEndPanel == null) {
            return;
        }
        normalEndPanel.setVisibility(confirm ? View.GONE : View.VISIBLE);
        confirmEndPanel.setVisibility(confirm ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindViews(ViewGroup parent) {
        super.bindViews(parent);
        rootView = parent.findViewById(R.id.leaveBoContainer);
        leaveBoButton = parent.findViewById(R.id.btnLeaveBO);
        leaveFromRoomButton = parent.findViewById(R.id.btnLeaveFromRoom);
        leaveMeetingButton = parent.findViewById(R.id.btnLeaveMeeting);
        endMeetingButton = parent.findViewById(R.id.btnEndMeeting);
        normalEndPanel = parent.findViewById(R.id.panelNormalEndBO);
        confirmEndPanel = parent.findViewById(R.id.panelConfirmEndMeeting);
        confirmEndMeetingButton = parent.findViewById(R.id.btnConfirmEndMeeting);
        if (leaveBoButton != null) {
            leaveBoButton.setOnClickListener(this);
        }
        if (confirmEndMeetingButton != null) {
            confirmEndMeetingButton.setOnClickListener(this);
        }
        // The room button is shown only when paired with a room, and in that case the
        // leave-meeting label switches to the leave-from-my-phone text.
        if (leaveFromRoomButton != null) {
            leaveFromRoomButton.setVisibility(
                    MeetingUtils.isPairedWithRoom() ? View.VISIBLE : View.GONE);
            leaveFromRoomButton.setOnClickListener(this);
        }
        if (leaveMeetingButton != null) {
            leaveMeetingButton.setText(MeetingUtils.isPairedWithRoom()
                    ? R.string.zm_btn_room_btn_leave_from_my_phone_179549 :
                    R.string.zm_bo_btn_leave_meeting);
            leaveMeetingButton.setOnClickListener(this);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("init");
        }
        if (endMeetingButton != null) {
            endMeetingButton.setOnClickListener(this);
        }
        // Visibility is computed here from the current BOStatusUtil state; later changes in that
        // state need another call.
        updateButtonVisibility();
    }

    @Override
    public String getContainerName() {
        return "ZmBOLeaveContainer";
    }

    @Override
    public void updateButtonVisibility() {
        // The end button follows canEndMeeting directly: shown when it is true, hidden otherwise.
        if (!BOStatusUtil.canEndMeeting()) {
            if (endMeetingButton != null) {
                endMeetingButton.setVisibility(View.GONE);
            }
        } else {
            if (endMeetingButton != null) {
                endMeetingButton.setVisibility(View.VISIBLE);
            }
        }
        // Leave BO shows only inside a BO meeting when the user can either end the meeting or
        // leave the BO; for example, inside a BO meeting with neither right it is hidden.
        if (BOStatusUtil.isInBOMeeting()
                && (BOStatusUtil.canEndMeeting() || BOStatusUtil.canLeaveBO())) {
            if (leaveBoButton != null) {
                leaveBoButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (leaveBoButton != null) {
                leaveBoButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leaveBoButton) {
            dispatchAction(LeaveBtnAction.BO_LEAVE_BO_BTN);
        } else if (v == leaveFromRoomButton) {
            dispatchAction(LeaveBtnAction.BO_LEAVE_MEETING_AND_ROOM_BTN);
        } else if (v == leaveMeetingButton) {
            dispatchAction(LeaveBtnAction.BO_LEAVE_MEETING_BTN);
        } else if (v == endMeetingButton) {
            // No action is dispatched here; the confirm button completes the end request.
            showConfirmPanel(true);
        } else if (v == confirmEndMeetingButton) {
            dispatchAction(LeaveBtnAction.BO_END_MEETING_BTN);
        }
    }
}
