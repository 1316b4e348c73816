package com.belrozo.videobox.dialog.conf;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.dialog.AlertDialogUtil;

import us.zoom.videomeetings.R;

/**
 * Alerts of the meeting screen about the meeting's rules.
 */
public class ConfDialogUtil {

    /** This client may not share now. */
    public static void showShareNotAllowed(FragmentManager fm) {
        AlertDialogUtil.showMessageAlert(fm, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_alert_share_not_allowed), true);
    }
}
