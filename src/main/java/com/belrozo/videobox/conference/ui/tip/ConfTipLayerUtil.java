package com.belrozo.videobox.conference.ui.tip;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.view.TipDialogHelper;

import us.zoom.videomeetings.R;

/**
 * The camera chooser tip at the switch-camera button, for devices with more than two cameras.
 */
public class ConfTipLayerUtil {
    public static final String TAG = "ConfTipLayerUtil";

    /** Shows the tip at the anchor view, with its arrow on the given side. */
    public static void show(FragmentManager fm, int anchorId, int arrowDirection, boolean autoFocus) {
        // The tip window never takes focus, so autoFocus asks nothing more of it.
        TipDialogHelper.show(fm, TAG, null, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_choose_camera_tip), anchorId, arrowDirection, 0L);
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
