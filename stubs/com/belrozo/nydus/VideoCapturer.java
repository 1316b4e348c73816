/*
 * Stand-in for the camera capturer of the native video engine (a device, not rebuilt): whether
 * this device has a camera to capture from and whether it is capturing, kept in memory.
 */
package com.belrozo.nydus;

public class VideoCapturer {
    private static final VideoCapturer instance = new VideoCapturer();
    public boolean cameraAvailable = true;
    public boolean capturing;

    public static VideoCapturer getInstance() {
        return instance;
    }

    public boolean isCapturing() {
        return capturing;
    }
}
