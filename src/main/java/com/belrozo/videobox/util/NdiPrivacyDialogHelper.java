package com.belrozo.videobox.util;

import android.app.Activity;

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

    public static AlertDialog show(Activity activity, String title, String message, String buttonText) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }
}
