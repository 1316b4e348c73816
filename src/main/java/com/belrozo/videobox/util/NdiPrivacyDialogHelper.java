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
     * An empty alert dialog for a dialog fragment's own view, widthRatio of the screen wide once shown
     * (the tablet's dialogs over the chats).
     */
    public static android.app.Dialog createDialog(android.content.Context context, float widthRatio) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setOnShowListener(d -> {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            dialog.getWindow().setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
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
