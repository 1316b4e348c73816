package com.belrozo.videobox.util;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;

/**
 * Shows the meeting module's plain alerts.
 */
public class NdiPrivacyDialogHelper {

    /**
     * Shows an alert with a title, a message and one button that closes it.
     */
    public static ZMAlertDialog showAlertDialog(ZMActivity activity, int titleId, int messageId, int buttonId) {
        return new ZMAlertDialog.Builder(activity).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(buttonId, null).show();
    }
}
