package com.belrozo.videobox.conference.ui.tip;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.view.TipDialogHelper;

import us.zoom.videomeetings.R;

/**
 * The tip that the webinar's lobby livestream has started.
 */
public class ConfLobbyTipHelper {
    public static final String TAG = "ConfLobbyTipHelper";

    /** Shows the tip below the anchor view. */
    public static void show(FragmentManager fm, int anchorId) {
        TipDialogHelper.show(fm, TAG, null, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_lobby_started_tip), anchorId, 1, 0L);
    }

    public static boolean isShown(FragmentManager fm) {
        return TipDialogHelper.isShown(fm, TAG);
    }

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
