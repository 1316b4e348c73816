package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * This client's camera: switching between the device's cameras, and far-end camera control (a
 * user this client let control its camera, until it stops that).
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

    /** The scene changed: control given for the old scene's video ends with it. */
    public void refreshCameraState() {
        stopCameraControl();
    }
}
