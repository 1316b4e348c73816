package us.zoom.androidlib.utils;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public class ZmOsUtils {

    /** Android 5.0 (API 21) or later, which can capture the screen (MediaProjection). */
    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Android 10 (API 29) or later, where files are picked through the system's document picker. */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Android 7.0 (API 24) or later, where activities can be in multi-window mode. */
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Android 12 (API 31) or later, which asks for the bluetooth-connect permission. */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
