package us.zoom.androidlib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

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

    /** An empty alert dialog for a tablet, as wide as that share of the screen's width. */
    public static Dialog createDialogForTablet(Context context, float widthRatio) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setOnShowListener(shown -> dialog.getWindow().setLayout(
                (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio),
                WindowManager.LayoutParams.WRAP_CONTENT));
        return dialog;
    }
}
