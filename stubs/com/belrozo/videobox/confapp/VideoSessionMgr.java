/*
 * Stand-in for the meeting engine's video session of one conference instance (native, not
 * rebuilt), kept in memory: whether the host has put the meeting in focus mode (participants see
 * only the host's and their own video).
 */
package com.belrozo.videobox.confapp;

public class VideoSessionMgr {
    public boolean videoFocusMode;

    public boolean isInVideoFocusMode() {
        return videoFocusMode;
    }
}
