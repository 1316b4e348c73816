package com.belrozo.videobox.util;

/**
 * Which of the meeting screen's scenes the user has: drive mode is one only when the user turned
 * it on (the speaker scene always is).
 */
public class SceneConfigUtils {
    public static final String DRIVE_MODE_ENABLED = "drive_mode_enabled";

    public static boolean isDriveModeEnabled() {
        return PreferenceUtil.readBooleanValue(DRIVE_MODE_ENABLED, false);
    }

    /** Whether every base scene (drive mode and the speaker) comes before the gallery. */
    public static boolean hasFullBaseScenes() {
        return isDriveModeEnabled();
    }
}
