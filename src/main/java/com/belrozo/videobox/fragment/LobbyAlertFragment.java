package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A plain alert of the meeting screen, and OK: a title, with a message (none for the webinar's
 * lobby notice), as resources or as a text. It tells, among others, that the meeting is streamed
 * to its event lobby.
 */
public class LobbyAlertFragment extends ZMDialogFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_MESSAGE_TEXT = "messageText";

    public static LobbyAlertFragment newTitleInstance(int titleRes) {
        return newInstance(0, titleRes);
    }

    /** A message of 0 shows none. */
    public static LobbyAlertFragment newInstance(int messageRes, int titleRes) {
        LobbyAlertFragment fragment = new LobbyAlertFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, messageRes);
        args.putInt(ARG_TITLE, titleRes);
        fragment.setArguments(args);
        return fragment;
    }

    /** An alert with this message and no title. */
    public static LobbyAlertFragment newInstanceWithMessage(String message) {
        LobbyAlertFragment fragment = newInstance(0, 0);
        fragment.requireArguments().putString(ARG_MESSAGE_TEXT, message);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setPositiveButton(R.string.zm_btn_ok, null);
        if (args.getInt(ARG_TITLE) != 0) {
            builder.setTitle(args.getInt(ARG_TITLE));
        }
        if (args.getInt(ARG_MESSAGE) != 0) {
            builder.setMessage(args.getInt(ARG_MESSAGE));
        } else if (args.getString(ARG_MESSAGE_TEXT) != null) {
            builder.setMessage(args.getString(ARG_MESSAGE_TEXT));
        }
        return builder.create();
    }
}
