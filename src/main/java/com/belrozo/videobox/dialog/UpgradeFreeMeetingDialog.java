/*
 * Reports the result of upgrading a free meeting under TAG. Each call replaces the previous
 * result, and dismiss removes it.
 */
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The result of upgrading this free meeting (status 0: upgraded, its time limit is gone).
 */
public class UpgradeFreeMeetingDialog {
    public static final String TAG = "UpgradeFreeMeetingDialog";

    public static void show(FragmentManager fm, int status) {
        // Clears any earlier result first, so only the latest status is shown.
        dismiss(fm);
        // Status 0 gives the success message. Any other value, negative ones included, gives the
        // failure message.
        LobbyAlertFragment.newInstance(status == 0 ? R.string.zm_msg_upgrade_free_meeting_success_15609
                : R.string.zm_msg_upgrade_free_meeting_failed, R.string.zm_title_free_meeting).show(fm, TAG);
    }

    public static void dismiss(FragmentManager fm) {
        ZMDialogFragment.dismiss(fm, TAG);
    }
}
