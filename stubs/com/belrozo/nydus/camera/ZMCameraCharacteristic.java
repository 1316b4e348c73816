/*
 * Stand-in for the camera library's view of the device's cameras (the device is not rebuilt): a
 * phone here has a front and a back camera, and one of them is the camera in use, which a switch
 * moves to the next one.
 */
package com.belrozo.nydus.camera;

public class ZMCameraCharacteristic {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /** The device's cameras by facing, the front camera first. */
    public static int[] deviceCameras = {FACING_FRONT, FACING_BACK};
    /** Index in deviceCameras of the camera in use. */
    public static int cameraInUse = 0;

    public static int getCameraCount() {
        return deviceCameras.length;
    }

    public static int getFacingInUse() {
        return deviceCameras[cameraInUse];
    }

    /** The next camera becomes the one in use; false when there is no other camera. */
    public static boolean switchToNextCamera() {
        if (deviceCameras.length < 2) {
            return false;
        }
        cameraInUse = (cameraInUse + 1) % deviceCameras.length;
        return true;
    }
}
