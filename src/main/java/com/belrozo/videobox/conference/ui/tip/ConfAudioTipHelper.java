package com.belrozo.videobox.conference.ui.tip;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.TipDialogHelper;


/**
 * The audio tip shown over the meeting on tablets and in drive mode, and the raise-hand messages.
 */
public class ConfAudioTipHelper {
    public static final String TAG = "ConfAudioTipHelper";

    /** Shows message in the tip, at the view anchorId (0: none), until it is dismissed. */
    public static void showTip(FragmentManager fm, String message, int anchorId) {
        TipDialogHelper.show(fm, TAG, null, message, anchorId, 0);
    }

    public static boolean isShowing(FragmentManager fm) {
        return TipDialogHelper.isShown(fm, TAG);
    }

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
