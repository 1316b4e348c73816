package com.app.EdugorillaTest1.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key-value store (login flag, session cookie, user id, backend address). The
 * application initializes it once at start; every screen then reads and writes it statically.
 */
public class AppPreferences {
    private static SharedPreferences preferences;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Counts the launches since the user last chose "remind me later" on the rating prompt.
     */
    public static void setCountRemindLater() {
        putInt("count_remind_later", getInt("count_remind_later", 0) + 1);
    }

    /** A setting stored as text, such as the currency symbol; empty when it was never stored. */
    public static String getPreference(String key) {
        return preferences.getString(key, "");
    }

    /** A number kept for the signed-in user, such as the user id; 0 when there is none. */
    public static int getUserPreference(String key) {
        return preferences.getInt(key, 0);
    }

    public static boolean getBoolean(String key, boolean default_value) {
        return preferences.getBoolean(key, default_value);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String default_value) {
        return preferences.getString(key, default_value);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int default_value) {
        return preferences.getInt(key, default_value);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
