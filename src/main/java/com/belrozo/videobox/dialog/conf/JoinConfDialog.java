/*
 * A dialog fragment with fixed text saying the webinar requires registration before joining. The
 * fragment takes no arguments, so callers create and show it themselves.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells this client that the webinar needs it registered before it can join.
 */
public class JoinConfDialog extends ZMDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only from resources, so it looks the same whenever the fragment is
        // recreated.
        return new ZMAlertDialog.Builder(requireActivity())
                .setTitle(R.string.zm_title_webinar_register)
                .setMessage(R.string.zm_msg_webinar_register)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
