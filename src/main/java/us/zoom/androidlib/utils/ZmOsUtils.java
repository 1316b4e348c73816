package us.zoom.androidlib.utils;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public class ZmOsUtils {

    /** Android 7.0 (API 24) or later, where activities can be in multi-window mode. */
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Android 12 (API 31) or later, which asks for the bluetooth-connect permission. */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
