package com.belrozo.videobox.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells a participant that the meeting is broadcast over NDI (and so seen outside the meeting),
 * under the privacy policy.
 */
public class NdiPrivacyDialogHelper {

    public static AlertDialog show(Activity activity, String title, String message, String buttonText) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }
}
