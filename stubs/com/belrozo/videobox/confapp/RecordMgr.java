/*
 * Stand-in for the meeting engine's recording manager of one conference instance (native, not
 * rebuilt), kept in memory: whether the meeting is being recorded, whether the recording is still
 * being prepared or is paused, and whether a cloud recording was paused by the server.
 */
package com.belrozo.videobox.confapp;

public class RecordMgr {
    public boolean recording;
    public boolean preparing;
    public boolean paused;
    public boolean cmrPaused;
    /** Who started the recording (null when nobody is recording). */
    public String starterName;

    public boolean isRecordingInProgress() {
        return recording;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCMRPaused() {
        return cmrPaused;
    }

    public String getStarterName() {
        return starterName;
    }

    /** The meeting ended for this client: nothing is recorded any more. */
    public void reset() {
        recording = preparing = paused = cmrPaused = false;
        starterName = null;
    }
}
