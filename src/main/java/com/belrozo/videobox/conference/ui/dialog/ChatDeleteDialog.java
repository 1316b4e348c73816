/*
 * Shows a single-button alert that cannot be cancelled, with its title and message taken from
 * fixed string resources. showIfNeeded creates it and shows it under TAG only when the base
 * class's shouldShow check allows it.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ChatDeleteDialog extends ZMDialogFragment {
    public static final String TAG = "ZmChatDeleteDialog";

    /**
     * The same empty Bundle is passed to shouldShow and set as the fragment's arguments, so
     * onCreateDialog's null-arguments check passes. showNow adds the fragment synchronously
     * instead of scheduling a transaction.
     */
    public static void showIfNeeded(FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, args)) {
            ChatDeleteDialog fragment = new ChatDeleteDialog();
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to createEmptyDialog when the fragment has no activity, or when it was
        // created without arguments rather than through showIfNeeded.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        // setCancelable(false) stops back presses and outside taps from closing the alert, so the
        // positive button is the only control it offers.
        return new ZMAlertDialog.Builder(activity)
            .setTitle(R.string.zm_chat_dlp_msg_delete_title_344217)
            .setMessage(R.string.zm_chat_dlp_msg_delete_content_344217)
            .setCancelable(false)
            .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .create();
    }
}
