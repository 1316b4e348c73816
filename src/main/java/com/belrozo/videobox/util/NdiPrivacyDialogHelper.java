package com.belrozo.videobox.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;

/**
 * Shows the meeting module's plain alerts, and tells a participant that the meeting is broadcast
 * over NDI (and so seen outside the meeting), under the privacy policy.
 */
public class NdiPrivacyDialogHelper {

    /**
     * Shows an alert with a title, a message and one button that closes it.
     */
    public static ZMAlertDialog showAlertDialog(ZMActivity activity, int titleId, int messageId, int buttonId) {
        return new ZMAlertDialog.Builder(activity).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(buttonId, null).show();
    }

    /**
     * An empty alert dialog (a dialog fragment puts its view in it) as wide as widthRatio of the
     * screen.
     */
    public static Dialog createDialog(Context context, float widthRatio) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setOnShowListener(shown -> {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        return dialog;
    }

    public static AlertDialog show(Activity activity, String title, String message, String buttonText) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }
}
