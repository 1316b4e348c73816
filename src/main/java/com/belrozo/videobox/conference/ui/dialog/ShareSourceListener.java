package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Asks this client to confirm leaving the meeting it is in for another one (arguments
 * "screenName", "urlAction" the other meeting's join link, "isStart" to start rather than join
 * it). Confirming hands the switch to the subclass; Cancel stays in this meeting.
 */
public abstract class ShareSourceListener extends ZMDialogFragment {

    public abstract void onShareSourceChanged(String screenName, String urlAction, boolean isStart);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        return new ZMAlertDialog.Builder(requireActivity())
                .setTitle(R.string.zm_title_switch_call)
                .setMessage(args.getBoolean("isStart") ? R.string.zm_msg_switch_call_start : R.string.zm_msg_switch_call_join)
                .setPositiveButton(R.string.zm_btn_leave_meeting, (dialog, which) -> onShareSourceChanged(
                        args.getString("screenName"), args.getString("urlAction"), args.getBoolean("isStart")))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
