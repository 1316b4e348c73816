package com.belrozo.videobox.conference.helper;

/**
 * Whether the meeting screen is being recreated (for a move into or out of the backstage), so
 * that its going away is not taken for leaving the meeting.
 */
public class ConfUiRecreateHelper {
    private static boolean recreating;

    public static void setRecreating(boolean isRecreating) {
        recreating = isRecreating;
    }

    public static boolean isRecreating() {
        return recreating;
    }
}
