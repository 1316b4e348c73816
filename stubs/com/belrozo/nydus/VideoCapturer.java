/*
 * Stand-in for the camera capturer of the native video engine (a device, not rebuilt): whether
 * this device has a camera to capture from, whether it is capturing, whether this client shares
 * its camera and whether that share is paused on a still picture, kept in memory. Pausing and resuming the camera
 * share is told to the meeting screens (SHARE_PAUSE_STATUS_CHANGED, true while paused).
 */
package com.belrozo.nydus;

import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

public class VideoCapturer {
    private static final VideoCapturer instance = new VideoCapturer();
    public boolean cameraAvailable = true;
    public boolean capturing;
    public boolean sharingCamera;
    public boolean pictureShared;

    public static VideoCapturer getInstance() {
        return instance;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public boolean isSharingCamera() {
        return sharingCamera;
    }

    public boolean isPictureShared() {
        return pictureShared;
    }

    /** The camera share goes on with a still picture of the camera's last frame: it is paused. */
    public void takePicture() {
        if (sharingCamera && !pictureShared) {
            pictureShared = true;
            ConfStateDispatcher.getInstance().dispatch(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED, Boolean.TRUE);
        }
    }

    /** The camera share shows the camera again. */
    public void resumeCapture() {
        if (sharingCamera && pictureShared) {
            pictureShared = false;
            ConfStateDispatcher.getInstance().dispatch(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED, Boolean.FALSE);
        }
    }
}
