package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;

/**
 * The meeting screen's bottom sheets.
 */
public class ConfBottomSheetHelper {

    /** Closes every bottom sheet open over the meeting screen. */
    public static void dismiss(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ZMBaseBottomSheetFragment) {
                ((ZMBaseBottomSheetFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
