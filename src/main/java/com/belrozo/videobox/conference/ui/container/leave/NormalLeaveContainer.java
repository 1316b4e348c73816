/*
 * Drives the regular leave panel: leave, end the meeting or webinar, leave from a paired room,
 * leave with call, and end the webinar for attendees. bindViews finds the views, picks labels from
 * MeetingUtils and GRMgr, and attaches click listeners. It then calls updateButtonVisibility,
 * which recomputes button visibility and backgrounds from the user's end rights and audio status.
 * Each click maps to a LeaveBtnAction passed to LeaveViewModel. Ending for attendees takes two
 * steps: the first swaps endMeetingLayout for endWebinarAttendeesLayout, and the second dispatches
 * the action.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.IConfStatus;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.proguard.ZmSceneCheck;
import us.zoom.videomeetings.R;

public class NormalLeaveContainer extends LeaveContainer implements View.OnClickListener {

    @Nullable
    public Button endWebinarAttendeesButton;
    @Nullable
    public LinearLayout endMeetingLayout;
    @Nullable
    public LinearLayout endWebinarAttendeesLayout;
    @Nullable
    public Button endWebinarThreeTimesButton;
    @Nullable
    public Button endMeetingButton;
    @Nullable
    public Button leaveMeetingButton;
    @Nullable
    public Button leaveWithCallButton;
    @Nullable
    public View leaveFromRoomView;

    /**
     * Drops the action when no LeaveViewModel is available.
     */
    private void dispatchAction(@NonNull LeaveBtnAction action) {
        LeaveViewModel leaveViewModel = getLeaveViewModel();
        if (leaveViewModel != null) {
            leaveViewModel.onLeaveButtonClick(action);
        }
    }

    @StringRes
    private int getLeaveTextResId() {
        // Pairing with a room takes priority over webinar: a paired webinar still gets the
        // leave-from-my-phone text.
        if (MeetingUtils.isPairedWithRoom()) {
            return R.string.zm_btn_room_btn_leave_from_my_phone_179549;
        } else {
            return MeetingUtils.isWebinar()
                    ? R.string.zm_btn_leave_webinar_150183
                    : R.string.zm_btn_leave_conference;
        }
    }

    @Override
    public void bindViews(ViewGroup parent) {
        super.bindViews(parent);
        rootView = parent.findViewById(R.id.leaveNormalContainer);
        endMeetingButton = parent.findViewById(R.id.btnEndMeeting);
        leaveFromRoomView = parent.findViewById(R.id.btnLeaveFromRoom);
        leaveMeetingButton = parent.findViewById(R.id.btnLeaveMeeting);
        leaveWithCallButton = parent.findViewById(R.id.btnLeaveWithCall);
        endWebinarAttendeesButton = parent.findViewById(R.id.btnEndWebinarAttendees);
        endMeetingLayout = parent.findViewById(R.id.endMeetingLayout);
        endWebinarAttendeesLayout = parent.findViewById(R.id.endWebinarAttendeesLayout);
        endWebinarThreeTimesButton = parent.findViewById(R.id.btnEndWebinarAttendees3Times);
        if (leaveMeetingButton != null) {
            leaveMeetingButton.setText(getLeaveTextResId());
            leaveMeetingButton.setOnClickListener(this);
        }
        if (endMeetingButton != null) {
            // Webinars get the end-webinar text, with the for-all variant when GR is enabled;
            // other meetings get the generic end text.
            endMeetingButton.setText(
                    MeetingUtils.isWebinar()
                            ? GRMgr.getInstance().isGREnable() ? R.string.zm_gr_end_webinar_for_all : R.string.zm_btn_end_webinar_150183
                            : R.string.zm_sip_meet_inmeeting_dialog_end_108086);
            endMeetingButton.setOnClickListener(this);
        }
        if (leaveWithCallButton != null) {
            leaveWithCallButton.setOnClickListener(this);
        }
        if (leaveFromRoomView != null) {
            leaveFromRoomView.setVisibility(MeetingUtils.isPairedWithRoom()
                    ? View.VISIBLE : View.GONE);
            leaveFromRoomView.setOnClickListener(this);
        }
        if (endWebinarAttendeesButton != null) {
            endWebinarAttendeesButton.setOnClickListener(this);
            // This button needs all four conditions; for example, a webinar user who can end it
            // but cannot start a debrief session does not see it. It is decided only here, not in
            // updateButtonVisibility.
            boolean isCanStartDebriefSession = ConfInstMgr.getInstance().getDefaultConfContext().canStartDebriefSession();
            boolean isVisibility = MeetingUtils.isWebinar() && MeetingUtils.canEndMeeting() && isCanStartDebriefSession && GRMgr.getInstance().isGREnable();
            endWebinarAttendeesButton.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
        if (endWebinarThreeTimesButton != null) {
            endWebinarThreeTimesButton.setOnClickListener(this);
        }
        updateButtonVisibility();
    }

    @Override
    public String getContainerName() {
        return "ZmNormalLeaveContainer";
    }

    @Override
    public void updateButtonVisibility() {
        // Read first; when no user or audio status is found, the audio type stays 0 and the
        // leave-with-call button is hidden.
        CmmUser mMyUser = ((IConfStatus) ConfMgr.getInstance()).getMyUserWithoutLock();
        if (leaveMeetingButton != null) {
            // Reset to visible on each call, so a hide from an earlier call can be undone.
            leaveMeetingButton.setVisibility(View.VISIBLE);
        }

        // With end rights, the leave and room buttons get the black background; otherwise the room
        // button is red, and the leave button is red unless paired with a room.
        if (MeetingUtils.canEndMeeting()) {
            // Even with end rights, the leave button stays visible unless
            // ZmSceneCheck.shouldHideLeaveButton returns true.
            if (leaveMeetingButton != null && ZmSceneCheck.shouldHideLeaveButton()) {
                leaveMeetingButton.setVisibility(View.GONE);
            }
            if (endMeetingButton != null) {
                endMeetingButton.setVisibility(View.VISIBLE);
            }
            if (leaveMeetingButton != null) {
                leaveMeetingButton.setBackgroundResource(R.drawable.zm_ui_black_btn_bg);
            }
            if (null != leaveFromRoomView) {
                leaveFromRoomView.setBackgroundResource(R.drawable.zm_ui_black_btn_bg);
            }
        } else {
            if (endMeetingButton != null) {
                endMeetingButton.setVisibility(View.GONE);
            }
            if (leaveMeetingButton != null) {
                leaveMeetingButton.setBackgroundResource(MeetingUtils.isPairedWithRoom()
                        ? R.drawable.zm_ui_black_btn_bg
                        : R.drawable.zm_ui_red_btn_bg);
            }
            if (null != leaveFromRoomView) {
                leaveFromRoomView.setBackgroundResource(R.drawable.zm_ui_red_btn_bg);
            }
        }

        long audiotype = 0;
        if (mMyUser != null) {
            ConfAppProtos.CmmAudioStatus status = mMyUser.getAudioStatusObj();
            if (status != null) {
                audiotype = status.getAudiotype();
            }
        }

        // Hidden unless the audio type is exactly 1 and the user is not in GR, visible otherwise.
        if (null != leaveWithCallButton) {
            leaveWithCallButton.setVisibility((audiotype != 1L
                    || GRMgr.getInstance().isInGR()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == endMeetingButton) {
            dispatchAction(LeaveBtnAction.NORMAL_END_MEETING_BTN);
        } else if (v == leaveMeetingButton) {
            dispatchAction(LeaveBtnAction.NORMAL_LEAVE_MEETING_BTN);
        } else if (v == leaveFromRoomView) {
            dispatchAction(LeaveBtnAction.NORMAL_LEAVE_MEETING_AND_ROOM_BTN);
        } else if (v == leaveWithCallButton) {
            dispatchAction(LeaveBtnAction.NORMAL_LEAVE_WITH_CALL_BTN);
        } else if (v == endWebinarAttendeesButton) {
            // This first step only swaps the layouts; endWebinarThreeTimesButton then dispatches
            // the end action.
            if (endMeetingLayout != null) {
                endMeetingLayout.setVisibility(View.GONE);
            }
            if (endWebinarAttendeesLayout != null) {
                endWebinarAttendeesLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == endWebinarThreeTimesButton) {
            dispatchAction(LeaveBtnAction.NORMAL_END_WEBINAR_ATTENDEES_BTN);
        }
    }
}
