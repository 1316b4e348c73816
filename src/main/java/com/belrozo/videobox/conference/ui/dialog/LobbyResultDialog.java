/*
 * Shows an alert about the result of a lobby command. show stores the command id and error code as
 * arguments, and onCreateDialog reads them back to choose the title, message and buttons. Command
 * 57 gets a time-out title and a try-again button. Commands 59 and 60 get a title chosen by the
 * error code, plus an OK button.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class LobbyResultDialog extends ZMDialogFragment {
    public static final String KEY_CMD = "CMD";
    public static final String KEY_CODE = "CODE";

    /**
     * A null manager is ignored. showNow commits the fragment transaction immediately rather than
     * queuing it.
     */
    public static void show(int nCmd, long error, @Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        LobbyResultDialog dialog = new LobbyResultDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CMD, nCmd);
        bundle.putLong(KEY_CODE, error);
        dialog.setArguments(bundle);
        dialog.showNow(fragmentManager, LobbyResultDialog.class.getName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        Bundle bundle = getArguments();
        // Without an activity or arguments there is nothing to show, so an empty dialog is
        // returned.
        if (context == null || bundle == null) {
            return createEmptyDialog();
        }
        int nCmd = bundle.getInt(KEY_CMD);
        long error = bundle.getLong(KEY_CODE);
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context);
        String title = "";
        if (nCmd == 57) {
            title = context.getString(R.string.zm_lobby_result_connect_time_out_335919);
            builder.setPositiveButton(R.string.zm_lobby_result_try_again_335919, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Try-again asks MeetingUtils to connect to the lobby again; cancel just
                    // closes the dialog.
                    MeetingUtils.connectLobby(1);
                }
            });
            builder.setNegativeButton(context.getString(R.string.zm_lobby_result_cancel_335919), null);
        } else if (nCmd == 59 || nCmd == 60) {
            // Error 3500 gets its own title with no message. Any other code gets a generic title
            // and a message built from the code, so an error of 42 is formatted into the text as
            // 42.
            if (error == 3500) {
                title = context.getString(R.string.zm_lobby_result_no_permission_start_335919);
            } else {
                title = context.getString(R.string.zm_lobby_result_unknown_335919);
                String message = context.getString(R.string.zm_lobby_result_error_335919, error);
                builder.setMessage(message);
            }
            builder.setPositiveButton(R.string.zm_lobby_result_ok_335919, null);
        }
        // For any other command the title stays empty and no buttons are added.
        builder.setTitle(title);
        builder.setVerticalOptionStyle(true);
        return builder.create();
    }
}
