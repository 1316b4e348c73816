package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Alerts of the meeting screen with a message and an OK button, one at a time (a new one replaces
 * the one shown); cancelable ones also close on back. A share that could not start is told with
 * the engine's error code.
 */
public class AlertDialogUtil {
    public static final String TAG = "AlertDialogUtil";

    public static void showErrorAlert(Activity activity, FragmentManager fm, int messageRes, boolean cancelable) {
        showMessageAlert(fm, activity.getString(messageRes), cancelable);
    }

    /** isScreenShare: a screen share failed, else a share of content. */
    public static void showShareStartFailed(Context context, FragmentManager fm, int error, boolean isScreenShare) {
        showMessageAlert(fm, context.getString(isScreenShare ? R.string.zm_msg_share_screen_failed
                : R.string.zm_msg_share_failed, error), true);
    }

    public static void showMessageAlert(FragmentManager fm, String message, boolean cancelable) {
        dismissAlerts(fm);
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("cancelable", cancelable);
        MessageAlert alert = new MessageAlert();
        alert.setArguments(args);
        alert.show(fm, TAG);
    }

    public static boolean dismissAlerts(FragmentManager fm) {
        return ZMDialogFragment.dismiss(fm, TAG);
    }

    public static class MessageAlert extends ZMDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            setCancelable(requireArguments().getBoolean("cancelable"));
            return new ZMAlertDialog.Builder(requireContext())
                    .setMessage(requireArguments().getString("message"))
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .create();
        }
    }
}
