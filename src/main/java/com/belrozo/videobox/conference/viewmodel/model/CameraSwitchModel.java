package com.belrozo.videobox.conference.viewmodel.model;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import app.conf.util.ConfUtil;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * This client's camera: switching between the device's cameras, and far-end camera control (a
 * user this client let control its camera, until it stops that). This client's video turns with the
 * device (MY_VIDEO_ROTATION_CHANGED, in degrees). This client may control another user's camera
 * (the user the meeting engine says), and answers users asking to control its own.
 */
public class CameraSwitchModel extends ZmBaseViewModel {
    /** Name of the user controlling this client's camera; null while nobody does. */
    public String cameraController;

    @Override
    public String getTag() {
        return "CameraSwitchModel";
    }

    /** The camera can be switched when the device has another one. */
    public boolean canSwitchCamera() {
        return ZMCameraCharacteristic.getCameraCount() > 1;
    }

    /** Moves this client's video to the device's next camera; false when there is none. */
    public boolean switchCamera() {
        return canSwitchCamera() && ZMCameraCharacteristic.switchToNextCamera();
    }

    public boolean isInCameraControl() {
        return cameraController != null;
    }

    /** Takes camera control back; false when nobody had it. */
    public boolean stopCameraControl() {
        if (cameraController == null) {
            return false;
        }
        cameraController = null;
        return true;
    }

    /** The device turned to orientation (0 portrait, 1 landscape, 2 and 3 reversed). */
    public void updateOrientation(int orientation) {
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED, orientation * 90);
    }

    /** The display changed: this client's video follows the display's rotation. */
    public void refreshDisplay() {
        DisplayManager displayManager = (DisplayManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager == null ? null : displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display != null) {
            updateOrientation(display.getRotation());
        }
    }

    /** The scene changed: control given for the old scene's video ends with it. */
    public void refreshCameraState() {
        stopCameraControl();
    }

    /** The user whose camera this client controls (far-end camera control); 0 for none. */
    public long getFeccUserNodeId() {
        VideoSessionMgr video = ConfUtil.getVideoObj2();
        return video == null ? 0 : video.getFeccUserId();
    }

    /** This client answers the request (asked at timestamp) to control its camera; approved, the user controls it. */
    public void respondToFeccRequest(boolean approve, long timestamp) {
        VideoSessionMgr video = ConfUtil.getVideoObj2();
        String controller = video == null ? null : video.respondFeccRequest(timestamp, approve);
        if (controller != null) {
            cameraController = controller;
        }
    }

    /** The user controlling this client's camera switched it to the device's other camera; the screen reader tells which. */
    public void handleVideoFeccCmd() {
        if (switchCamera()) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.FECC_SWITCH_CAMERA_AX,
                    ZMCameraCharacteristic.getFacingInUse() == ZMCameraCharacteristic.FACING_FRONT);
        }
    }
}
