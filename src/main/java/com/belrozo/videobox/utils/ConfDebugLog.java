package com.belrozo.videobox.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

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

    /** Whether the device shows the dark theme. */
    public static boolean isDarkMode() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The name shown for a region (a country code such as "IN"), in the device's language. */
    public static String getRegionDisplayName(String region) {
        return new Locale("", region).getDisplayCountry();
    }
}
