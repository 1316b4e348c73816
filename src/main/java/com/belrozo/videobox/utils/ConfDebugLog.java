package com.belrozo.videobox.utils;

import us.zoom.androidlib.util.ZMLog;

/**
 * The meeting module's debug log.
 */
public class ConfDebugLog {
    private static final String TAG = "ConfDebugLog";

    public static void log(String msg) {
        ZMLog.d(TAG, msg);
    }

    public static void logException(String msg) {
        ZMLog.e(TAG, msg);
    }

    public static void logWarning(String msg) {
        ZMLog.w(TAG, msg);
    }
}
