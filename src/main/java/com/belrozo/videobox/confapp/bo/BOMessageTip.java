package com.belrozo.videobox.confapp.bo;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.TipDialogHelper;


/**
 * The tip showing a message the host broadcast to the breakout rooms.
 */
public class BOMessageTip {
    public static final String TAG = "BOMessageTip";

    public static boolean isShown(FragmentManager fm) {
        return TipDialogHelper.isShown(fm, TAG);
    }

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismissAll(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
