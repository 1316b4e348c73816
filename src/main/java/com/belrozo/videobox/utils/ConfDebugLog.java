package com.belrozo.videobox.utils;

import com.belrozo.videobox.VideoBoxApplication;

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

    /** Marks the place the code passes (its tag). */
    public static void trace(String tag) {
        ZMLog.d(TAG, "trace " + tag);
    }

    /** Whether the app shows in dark mode (the system's night mode). */
    public static boolean isDarkMode() {
        int night = VideoBoxApplication.getNonNullInstance().getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return night == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }
}
