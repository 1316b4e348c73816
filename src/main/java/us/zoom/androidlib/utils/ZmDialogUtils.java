package us.zoom.androidlib.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Plain dialogs shown over an activity.
 */
public class ZmDialogUtils {

    /** A title and a message with an OK button, over the activity (nothing without one). */
    public static void showSimpleMessageDialog(@Nullable Activity activity, int titleId, int messageId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ZMAlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }
}
