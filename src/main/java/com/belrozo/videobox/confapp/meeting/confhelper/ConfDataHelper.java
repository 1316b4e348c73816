package com.belrozo.videobox.confapp.meeting.confhelper;

/**
 * Flags the meeting screen keeps for the current meeting: whether the device test (the bars
 * hidden while the audio and video test runs) is on, and whether the lobby tip has been shown and
 * the lobby may be started or stopped.
 */
public class ConfDataHelper {
    private static final ConfDataHelper instance = new ConfDataHelper();

    private boolean deviceTestMode;
    private boolean lobbyTipHasShown;
    private boolean canLobbyStartStop;
    private boolean myVideoStarted;

    public static ConfDataHelper getInstance() {
        return instance;
    }

    public boolean isDeviceTestMode() {
        return deviceTestMode;
    }

    public void setDeviceTestMode(boolean deviceTestMode) {
        this.deviceTestMode = deviceTestMode;
    }

    public boolean ismIsLobbyTipHasShown() {
        return lobbyTipHasShown;
    }

    public void setmIsLobbyTipHasShown(boolean shown) {
        this.lobbyTipHasShown = shown;
    }

    public boolean ismCanLobbyStartStop() {
        return canLobbyStartStop;
    }

    public void setmCanLobbyStartStop(boolean canLobbyStartStop) {
        this.canLobbyStartStop = canLobbyStartStop;
    }

    /** Whether this client's own video is meant to be on (to be resumed when it is not). */
    public boolean isMyVideoStarted() {
        return myVideoStarted;
    }

    public void setMyVideoStarted(boolean started) {
        this.myVideoStarted = started;
    }
}
