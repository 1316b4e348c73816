package com.belrozo.videobox.dialog.conf;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells a participant that a cloud whiteboard cannot be opened while another participant shares.
 */
public class ConfWarningDialog {

    public static void show(@NonNull ZMActivity activity) {
        new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_cannot_open_whiteboard)
                .setMessage(R.string.zm_msg_cannot_open_whiteboard_while_sharing)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }
}
