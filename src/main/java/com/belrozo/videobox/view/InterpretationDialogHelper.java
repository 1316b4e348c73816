package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.TipDialogHelper;


/**
 * The language interpretation tip.
 */
public class InterpretationDialogHelper {
    public static final String TAG = "InterpretationDialogHelper";

    public static boolean isShown(FragmentManager fm) {
        return TipDialogHelper.isShown(fm, TAG);
    }

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
