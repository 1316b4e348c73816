/*
 * Reads and writes boolean, string and int settings in one private shared-preferences file named
 * by PREFS, fetched from the application instance on each call. Writers use apply, so a change is
 * seen in memory at once and reaches disk in the background.
 */
package com.belrozo.videobox.util;

import android.content.Context;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * The meeting module's settings, kept in the app's shared preferences.
 */
public class PreferenceUtil {
    public static final String PREFS = "meeting_settings";
    /** The user keeps the meeting toolbar hidden. */
    public static final String HIDE_MEETING_TOOLBAR = "hide_meeting_toolbar";

    /**
     * A value of another type stored under the same key makes the typed getter throw
     * ClassCastException, so each key must keep one type.
     */
    public static boolean readBooleanValue(String key, boolean defaultValue) {
        return VideoBoxApplication.getNonNullInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static void saveBooleanValue(String key, boolean value) {
        VideoBoxApplication.getNonNullInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    public static String readStringValue(String key, String defaultValue) {
        return VideoBoxApplication.getNonNullInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public static void saveIntValue(String key, int value) {
        VideoBoxApplication.getNonNullInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }

    /**
     * A key that was never saved gives defaultValue.
     */
    public static int readIntValue(String key, int defaultValue) {
        return VideoBoxApplication.getNonNullInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }
}
