package com.belrozo.videobox.monitorlog;

import us.zoom.androidlib.util.ZMLog;

/**
 * Records what the user does in the meeting (opening the audio options, switching the camera)
 * in the meeting module's log.
 */
public class MonitorLogger {
    private static final String TAG = "MonitorLogger";

    public static void logAudioOption() {
        ZMLog.i(TAG, "audio option");
    }

    /** eventId 76: switched to the front camera, 77: to the back camera. */
    public static void logCameraEvent(int eventId) {
        ZMLog.i(TAG, "camera event %d", eventId);
    }
}
