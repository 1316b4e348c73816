/*
 * A dialog fragment telling a webinar attendee that the session is livestreamed. It has a fixed
 * title, a fixed message and an OK button, and is shown under TAG.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells an attendee that the webinar is being livestreamed.
 */
public class LiveStreamDisclaimerDialog extends ZMDialogFragment {
    public static final String TAG = "LiveStreamDisclaimerDialog";

    public static void show(FragmentManager fm) {
        // The dialog is only created and shown when ZMDialogFragment.shouldShow allows TAG on this
        // manager.
        if (shouldShow(fm, TAG, null)) {
            new LiveStreamDisclaimerDialog().show(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // All the text comes from resources, so the fragment needs no arguments and rebuilds the
        // same way when recreated.
        return new ZMAlertDialog.Builder(requireActivity())
                .setTitle(R.string.zm_alert_remind_livestreamed_title_webinar_267230)
                .setMessage(R.string.zm_msg_livestream_disclaimer)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
