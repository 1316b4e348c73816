/*
 * Shows a one-message alert whose OK button closes it. The static show adds it to the activity's
 * support fragment manager under TAG.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/** Tells the learner in the waiting room that it can't chat with the host there. */
public class ChatDisabledTipDialog extends ZMDialogFragment {
    public static final String TAG = "ChatDisabledTipDialog";

    public static void show(ZMActivity activity) {
        new ChatDisabledTipDialog().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // With no attached activity there is no context to build the alert from, so the dialog
        // from createEmptyDialog is returned instead.
        if (activity == null) {
            return createEmptyDialog();
        }
        return new ZMAlertDialog.Builder(activity)
                .setMessage(R.string.zm_msg_waiting_room_chat_disabled)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
