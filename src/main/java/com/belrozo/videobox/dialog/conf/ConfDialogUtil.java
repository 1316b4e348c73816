package com.belrozo.videobox.dialog.conf;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.dialog.AlertDialogUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Alerts of the meeting screen about the meeting's rules, and about a whiteboard that could not open.
 */
public class ConfDialogUtil {

    /** This client may not share now. */
    public static void showShareNotAllowed(FragmentManager fm) {
        AlertDialogUtil.showMessageAlert(fm, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_alert_share_not_allowed), true);
    }

    /** The whiteboard could not open and cannot be opened again now (the whiteboard service is off): try later. */
    public static void showRetryDialog(ZMActivity activity) {
        new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_dashboard_connection_error_title_296308)
                .setMessage(R.string.zm_whiteboard_retry_later)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create().show();
    }
}
