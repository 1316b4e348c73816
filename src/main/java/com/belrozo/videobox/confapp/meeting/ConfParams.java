package com.belrozo.videobox.confapp.meeting;

/**
 * The meeting screen's launch parameters (which parts of the screen are turned off).
 */
public class ConfParams {
    public boolean titleBarDisabled;
    public boolean leaveButtonDisabled;
    public boolean switchCameraButtonDisabled;

    public boolean isTitleBarDisabled() {
        return titleBarDisabled;
    }

    public boolean isLeaveButtonDisabled() {
        return leaveButtonDisabled;
    }

    public boolean isSwitchCameraButtonDisabled() {
        return switchCameraButtonDisabled;
    }
}
