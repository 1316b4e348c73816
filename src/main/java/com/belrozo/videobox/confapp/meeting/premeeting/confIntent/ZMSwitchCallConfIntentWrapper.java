package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * A switch from the meeting this client is in to another one: the name to join it with, its
 * join link, whether this client starts it (rather than joins it), and whether the link came
 * from a source the app trusts.
 */
public class ZMSwitchCallConfIntentWrapper {
    public final String mScreenName;
    public final String mUrlAction;
    public final boolean isStart;
    public final boolean confidence;

    public ZMSwitchCallConfIntentWrapper(String screenName, String urlAction, boolean isStart, boolean confidence) {
        this.mScreenName = screenName;
        this.mUrlAction = urlAction;
        this.isStart = isStart;
        this.confidence = confidence;
    }

    public String getmScreenName() {
        return mScreenName;
    }

    public String getmUrlAction() {
        return mUrlAction;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isConfidence() {
        return confidence;
    }
}
