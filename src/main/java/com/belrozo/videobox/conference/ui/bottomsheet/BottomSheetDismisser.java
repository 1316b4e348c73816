package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentManager;

/**
 * Closes the meeting screen's bottom sheets (see ConfBottomSheetHelper).
 */
public class BottomSheetDismisser {

    public static boolean dismiss(FragmentManager fm) {
        return ConfBottomSheetHelper.dismiss(fm);
    }
}
