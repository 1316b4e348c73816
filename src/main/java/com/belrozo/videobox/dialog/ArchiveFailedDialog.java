/*
 * Shows an alert that archiving the meeting failed, naming the archive. isMyArchiveFailed picks
 * between two messages, and the result shows as a LobbyAlertFragment under TAG.
 */
package com.belrozo.videobox.dialog;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Tells that archiving the meeting failed: this client's own archive, or the one named.
 */
public class ArchiveFailedDialog {
    public static final String TAG = "ArchiveFailedDialog";

    public static void show(ZMActivity activity, long userId, boolean isMyArchiveFailed, String archiveName) {
        // archiveName fills the placeholder of whichever string is chosen:
        // zm_msg_my_archive_failed when this client's own archive failed, zm_msg_archive_failed
        // otherwise.
        String message = isMyArchiveFailed ? activity.getString(R.string.zm_msg_my_archive_failed, archiveName)
                : activity.getString(R.string.zm_msg_archive_failed, archiveName);
        LobbyAlertFragment.newInstanceWithMessage(message).show(activity.getSupportFragmentManager(), TAG);
    }
}
