package com.belrozo.videobox.util;

/**
 * The user's meeting settings that the video views follow.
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
}
