package com.belrozo.videobox.conference.ui.tip;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.TipDialogHelper;


/**
 * A tip that closes on the next touch or back press before anything else happens.
 */
public class ConfTipDismissHelper {
    public static final String TAG = "ConfTipDismissHelper";

    public static boolean isShown(FragmentManager fm) {
        return TipDialogHelper.isShown(fm, TAG);
    }

    /** Dismisses every tip over the meeting screen. */
    public static void dismissAllTips(FragmentManager fm) {
        for (androidx.fragment.app.Fragment fragment : new java.util.ArrayList<>(fm.getFragments())) {
            if (fragment instanceof TipDialogHelper.TipFragment) {
                TipDialogHelper.dismiss(fm, fragment.getTag());
            }
        }
    }

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
