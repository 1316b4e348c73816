package com.belrozo.videobox.util;

/**
 * The user's meeting settings that the video views and the video effects follow.
 */
public class AppMiscUtils {
    public static final String VIDEO_ASPECT_MODE = "video_aspect_mode";
    public static final String EMOJI_SKIN_TONE = "emoji_skin_tone";

    /** How videos fit their tiles, as the user set it (0 fills the tile). */
    public static int getVideoAspectMode() {
        return PreferenceUtil.readIntValue(VIDEO_ASPECT_MODE, 0);
    }

    /** The skin tone of the user's emoji reactions (1 the default yellow). */
    public static int getSkinToneType() {
        return PreferenceUtil.readIntValue(EMOJI_SKIN_TONE, 1);
    }

    public static final String BACKGROUND_APPLY_MODE = "video_effects_background_apply_mode";
    public static final String FILTERS_APPLY_TO_ALL = "video_effects_filters_apply_to_all";
    public static final String EFFECTS_APPLY_TO_ALL = "video_effects_effects_apply_to_all";

    /** Whether the chosen virtual background applies to all meetings: 1 it does, 2 this one only. */
    public static int getBackgroundApplyMode() {
        return PreferenceUtil.readIntValue(BACKGROUND_APPLY_MODE, 2);
    }

    public static void setBackgroundApplyMode(int mode) {
        PreferenceUtil.saveIntValue(BACKGROUND_APPLY_MODE, mode);
    }

    /** Whether the chosen video filter applies to all meetings. */
    public static boolean isFiltersApplyToAll() {
        return PreferenceUtil.readBooleanValue(FILTERS_APPLY_TO_ALL, false);
    }

    public static void setFiltersApplyToAll(boolean applyToAll) {
        PreferenceUtil.saveBooleanValue(FILTERS_APPLY_TO_ALL, applyToAll);
    }

    /** Whether the chosen studio effects apply to all meetings. */
    public static boolean isEffectsApplyToAll() {
        return PreferenceUtil.readBooleanValue(EFFECTS_APPLY_TO_ALL, false);
    }

    public static void setEffectsApplyToAll(boolean applyToAll) {
        PreferenceUtil.saveBooleanValue(EFFECTS_APPLY_TO_ALL, applyToAll);
    }
}
