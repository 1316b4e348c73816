package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;

/**
 * Closes the meeting screen's bottom sheets (meeting information, guides).
 */
public class ConfBottomSheetHelper {

    /** Dismisses every bottom sheet shown in fm, and returns whether there was one. */
    public static boolean dismiss(FragmentManager fm) {
        boolean dismissed = false;
        if (fm == null) {
            return false;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ZMBaseBottomSheetFragment) {
                ((ZMBaseBottomSheetFragment) fragment).dismissAllowingStateLoss();
                dismissed = true;
            }
        }
        return dismissed;
    }
}
