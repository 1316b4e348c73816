package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * A share alert of the meeting screen: the message of its alert type (argument
 * "share_alert_msg"), and a continue button that performs the subclass's action on the share it
 * was handed (actionType, fileId, shareIntent). Cancel, or back, is told to the subclass as a
 * dismiss request.
 */
public abstract class BaseAlertDialog extends ZMDialogFragment {
    public int alertType;
    public int actionType;
    public String fileId;
    public Intent shareIntent;

    public abstract void performAction();

    public abstract void onDismissRequested();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            alertType = getArguments().getInt("share_alert_msg");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] messages = getResources().getStringArray(R.array.zm_share_alert_msgs);
        return new ZMAlertDialog.Builder(requireContext())
                .setMessage(messages[alertType >= 0 && alertType < messages.length ? alertType : 0])
                .setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performAction();
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDismissRequested();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onDismissRequested();
    }
}
