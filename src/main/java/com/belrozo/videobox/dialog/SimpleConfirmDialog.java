/*
 * A yes/no confirmation built directly on ZMAlertDialog, not as a fragment. The caller's listener
 * runs only when OK is pressed.
 */
package com.belrozo.videobox.dialog;

import android.content.Context;

import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Asks the user to confirm: OK goes on, Cancel (or back) does nothing.
 */
public class SimpleConfirmDialog {

    /**
     * Cancel has a null listener, so it just closes the dialog and the callback never runs.
     */
    public static void show(Context context, String title, String message, OnConfirmListener listener) {
        new ZMAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .show();
    }

    /**
     * Called once per press of OK.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
