package com.belrozo.videobox.conference.ui.tip;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.TipDialogHelper;


/**
 * The audio tip shown over the meeting on tablets and in drive mode.
 */
public class ConfAudioTipHelper {
    public static final String TAG = "ConfAudioTipHelper";

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
