package com.belrozo.videobox.confapp.meeting.confhelper;

import android.net.Uri;

import com.belrozo.videobox.confapp.VideoSessionMgr;

import app.conf.util.ConfUtil;

/**
 * Flags the meeting screen keeps for the current meeting: whether the device test (the bars
 * hidden while the audio and video test runs) is on, and whether the lobby tip has been shown and
 * the lobby may be started or stopped; the identity-verification panel's mode, whether translated
 * captions show, whether a typed caption is awaited, and the name this client last gave itself
 * (so that only a rename by someone else is told); a file the app's phone side asks the meeting
 * to share; where the waiting room's video stopped, and whether its sound is muted.
 */
public class ConfDataHelper {
    private static final ConfDataHelper instance = new ConfDataHelper();

    private boolean deviceTestMode;
    private boolean lobbyTipHasShown;
    private boolean canLobbyStartStop;
    private boolean myVideoStarted;
    private int idpVerifyPanelMode;
    private int showCaption = 1;
    private boolean waitReceiveManuelCC;
    /** A file the app's phone side asks the meeting to share (null for none), and whether a tip tells of it. */
    public Uri shareFileFromPT;
    public boolean showShareFileTip;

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

    /** Whether this client's video is meant to be on but is off: it stopped as the app went to the background. */
    public boolean isVideoStoppedByMoveToBackground() {
        VideoSessionMgr videoObj = ConfUtil.getVideoObj2();
        return myVideoStarted && videoObj != null && !videoObj.isVideoStarted();
    }

    public void setMyVideoStarted(boolean started) {
        this.myVideoStarted = started;
    }

    /** The IdP verification panel's mode: 0 hidden, 1 verification on, 2 or 3 after a result. */
    public int getIdpVerifyPanelMode() {
        return idpVerifyPanelMode;
    }

    public void setIdpVerifyPanelMode(int mode) {
        idpVerifyPanelMode = mode;
    }

    /** Whether translated captions are shown (1) or not (0). */
    public int getShowCaption() {
        return showCaption;
    }

    /** Whether a caption typed by a participant is awaited. */
    public boolean isWaitReceiveManuelCC() {
        return waitReceiveManuelCC;
    }

    public void setWaitReceiveManuelCC(boolean wait) {
        waitReceiveManuelCC = wait;
    }

    private String tempScreenName = "";

    public String getTempScreenName() {
        return tempScreenName;
    }

    public void setTempScreenName(String name) {
        tempScreenName = name;
    }

    public Uri getShareFleFromPT() {
        return shareFileFromPT;
    }

    public boolean isShowShareFileTip() {
        return showShareFileTip;
    }

    public void clearShareInfoFromPT() {
        shareFileFromPT = null;
        showShareFileTip = false;
    }

    /** The waiting room's video: where its player stopped, whether it plays when ready, and its sound. */
    private int currentWindow;
    private long playbackPosition;
    private boolean playWhenReady = true;
    private boolean muted;
    private float currentVolume = 1f;

    public int getCurrentWindow() {
        return currentWindow;
    }

    public void setCurrentWindow(int currentWindow) {
        this.currentWindow = currentWindow;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    public void setIsPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setIsMuted(boolean muted) {
        this.muted = muted;
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(float currentVolume) {
        this.currentVolume = currentVolume;
    }
}
