package com.belrozo.videobox.view.panel;

/** Which leave a screen's leave button offers: leaving the meeting (or, for its host, ending it). */
public enum LeaveMeetingType {
    NORMAL_MEETING_LEAVE
}
