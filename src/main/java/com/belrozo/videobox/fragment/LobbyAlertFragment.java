package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that the meeting is streamed to its event lobby: a title, with a message for meetings
 * (none for webinars), and OK.
 */
public class LobbyAlertFragment extends ZMDialogFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";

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

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getInt(ARG_TITLE))
                .setPositiveButton(R.string.zm_btn_ok, null);
        if (args.getInt(ARG_MESSAGE) != 0) {
            builder.setMessage(args.getInt(ARG_MESSAGE));
        }
        return builder.create();
    }
}
