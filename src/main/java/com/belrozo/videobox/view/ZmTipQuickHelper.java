package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.TipDialogHelper;


/**
 * A quick tip of the meeting screen (a short confirmation).
 */
public class ZmTipQuickHelper {
    public static final String TAG = "ZmTipQuickHelper";

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
