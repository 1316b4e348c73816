package com.belrozo.videobox.view.panel;

/**
 * The buttons of the leave panels, as told to LeaveViewModel.
 */
public enum LeaveBtnAction {
    NORMAL_END_MEETING_BTN,
    NORMAL_LEAVE_MEETING_BTN,
    NORMAL_LEAVE_MEETING_AND_ROOM_BTN,
    NORMAL_LEAVE_WITH_CALL_BTN,
    NORMAL_END_WEBINAR_ATTENDEES_BTN,
    BO_END_MEETING_BTN,
    BO_LEAVE_BO_BTN,
    BO_LEAVE_MEETING_BTN,
    BO_LEAVE_MEETING_AND_ROOM_BTN
}
