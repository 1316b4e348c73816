package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * A meeting to join: its number, its passcode and the name to join as.
 */
public class ZMConfIntentWrapper {
    public final String meetingNumber;
    public final String password;
    public final String screenName;

    public ZMConfIntentWrapper(String meetingNumber, String password, String screenName) {
        this.meetingNumber = meetingNumber;
        this.password = password;
        this.screenName = screenName;
    }
}
