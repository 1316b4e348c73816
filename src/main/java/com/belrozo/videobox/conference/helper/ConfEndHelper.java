package com.belrozo.videobox.conference.helper;

import android.app.Activity;

import com.belrozo.videobox.confapp.bo.ZmBOMgr;

/**
 * Ends parts of the meeting on the host's request.
 */
public class ConfEndHelper {

    /**
     * Ends all breakout rooms, everyone back in the main meeting; false when the engine refuses
     * or the meeting screen is gone.
     */
    public static boolean endAllBORooms(Activity activity) {
        if (activity == null) {
            return false;
        }
        return ZmBOMgr.getInstance().endAllBO();
    }
}
