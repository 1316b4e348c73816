package com.belrozo.videobox.dialog;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * Tells a participant that the meeting is archived, with the archive's notice text.
 */
public class ArchiveReminderDialog {
    public static ZMDialogFragment show(ZMActivity activity, String text) {
        LobbyAlertFragment dialog = LobbyAlertFragment.newInstanceWithMessage(text);
        dialog.show(activity.getSupportFragmentManager(), ArchiveReminderDialog.class.getName());
        return dialog;
    }
}
