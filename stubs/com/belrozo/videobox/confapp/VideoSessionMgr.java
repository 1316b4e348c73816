/*
 * Stand-in for the meeting engine's video session of one conference instance (native, not
 * rebuilt), kept in memory: whether this client's own video is started (the camera capturing and
 * its user sending), whether the host lets it start, whether the app is in the foreground, whether
 * the engine was told the own video started, and the Kubi stand's power. Starting or stopping the
 * own video of the default instance is reported back as a video event (5, own status changed)
 * through the instance's conference callback. It also keeps whether the host has put the meeting
 * in focus mode (participants see only the host's and their own video).
 */
package com.belrozo.videobox.confapp;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

public class VideoSessionMgr {
    /** The instance this session belongs to. */
    public ZmBaseConfInst confInst;
    public boolean videoStarted;
    /** False while the host does not let participants start their video. */
    public boolean videoAllowed = true;
    public boolean mobileAppActive = true;
    public boolean myVideoStartedNotified;
    public boolean kubiDeviceOn;
    public boolean videoFocusMode;

    public boolean isInVideoFocusMode() {
        return videoFocusMode;
    }

    /** The host turns focus mode on or off; the meeting screens are told (command 204). */
    public void setVideoFocusMode(boolean on) {
        videoFocusMode = on;
        ConfStateDispatcher.getInstance().dispatchConfCmd(204, on ? 1 : 0);
    }

    public boolean isVideoStarted() {
        return videoStarted;
    }

    public void setMobileAppActiveStatus(boolean active) {
        mobileAppActive = active;
    }

    public void onMyVideoStarted() {
        myVideoStartedNotified = true;
    }

    public void turnKubiDeviceOnOFF(boolean on) {
        kubiDeviceOn = on;
    }

    /** Starts the own video: refused without a camera or while the host does not allow it. */
    public boolean startMyVideo(long userId) {
        if (!VideoCapturer.getInstance().cameraAvailable || !videoAllowed) {
            return false;
        }
        setMyVideo(true);
        return true;
    }

    /** Stops the own video (and the camera); false when it was not running. */
    public boolean stopMyVideo(long userId) {
        if (!videoStarted && !VideoCapturer.getInstance().isCapturing()) {
            return false;
        }
        setMyVideo(false);
        return true;
    }

    private void setMyVideo(boolean on) {
        videoStarted = on;
        VideoCapturer.getInstance().capturing = on;
        CmmUser myself = confInst.getMyself();
        if (myself != null) {
            myself.videoStatus.isSending = on;
            if (confInst.getConfinstType() == 1) {
                ZmConfDefaultCallback.getInstance().onVideoEvent(5, myself.getNodeId(), true);
            }
        }
    }
}
