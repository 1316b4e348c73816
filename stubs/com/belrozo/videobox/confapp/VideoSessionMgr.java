/*
 * Stand-in for the meeting engine's video session of one conference instance (native, not
 * rebuilt), kept in memory: whether the host has put the meeting in focus mode (participants see
 * only the host's and their own video).
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.state.ConfStateDispatcher;

public class VideoSessionMgr {
    public boolean videoFocusMode;

    public boolean isInVideoFocusMode() {
        return videoFocusMode;
    }

    /** The host turns focus mode on or off; the meeting screens are told (command 204). */
    public void setVideoFocusMode(boolean on) {
        videoFocusMode = on;
        ConfStateDispatcher.getInstance().dispatchConfCmd(204, on ? 1 : 0);
    }
}
