package com.belrozo.videobox.conference.module;

/**
 * Meeting status kept across the meeting screen's parts: whether the "starting record" label has
 * been shown for the current recording.
 */
public class ConfStatusManager {
    private static final ConfStatusManager instance = new ConfStatusManager();

    public boolean startingRecordShown;

    public static ConfStatusManager getInstance() {
        return instance;
    }

    public boolean isStartingRecordShown() {
        return startingRecordShown;
    }

    public void setStartingRecordShown(boolean shown) {
        startingRecordShown = shown;
    }
}
