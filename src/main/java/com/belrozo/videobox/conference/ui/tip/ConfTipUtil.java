package com.belrozo.videobox.conference.ui.tip;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.view.TipDialogHelper;

import us.zoom.videomeetings.R;

/**
 * The audio options tip at the toolbar's audio button: how to join the meeting's audio.
 */
public class ConfTipUtil {
    public static final String TAG = "ConfTipUtil";

    /** Shows the tip below the anchor view. */
    public static void show(FragmentManager fm, int anchorId) {
        TipDialogHelper.show(fm, TAG, null, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_audio_option_tip), anchorId, 1, 0L);
    }

    public static boolean isShown(FragmentManager fm) {
        return TipDialogHelper.isShown(fm, TAG);
    }

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }

    /** Lays a shown tip out again at its anchor (after the toolbar moved). */
    public static void refresh(FragmentManager fm) {
        TipDialogHelper.refresh(fm, TAG);
    }
}
