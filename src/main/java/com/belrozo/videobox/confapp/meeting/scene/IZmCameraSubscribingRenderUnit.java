package com.belrozo.videobox.confapp.meeting.scene;

/**
 * A render unit showing this client's camera.
 */
public interface IZmCameraSubscribingRenderUnit extends IZmRenderUnit {
    void onMyVideoRotationChanged(int newRotation);

    boolean startRunning(String callbackTag);
}
