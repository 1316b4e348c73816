/*
 * Non-cancellable error alert with a single OK button. The static showDialog adds it to the
 * activity's fragment manager under TAG_NAME when the inherited shouldShow allows it, and
 * dismissDialog finds it again by that tag. onCreateDialog builds the alert only when both the
 * activity and the arguments exist, and otherwise returns an empty dialog. That is why showDialog
 * always sets an empty Bundle.
 */
package com.belrozo.annotate.newannoview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ZmOpenWhiteboardBanDialog extends ZMDialogFragment {
    /** 自定义的TAG名称 */
    public static final String TAG_NAME = ZmOpenWhiteboardBanDialog.class.getName();

    /**
     * 关闭提示用户的 Dialog
     *
     * @param  activity
     */
    public static void dismissDialog(FragmentActivity activity) {
        // instanceof also covers the case where no fragment carries the tag, since the lookup then
        // yields null.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(TAG_NAME);
        if (f instanceof ZmOpenWhiteboardBanDialog) {
            ((ZmOpenWhiteboardBanDialog)f).dismiss();
        }
    }

    /**
     * 显示提示用户的Dialog
     *
     * @param  activity
     */
    public static void showDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();

        if (shouldShow(fm, TAG_NAME, null)) {
            ZmOpenWhiteboardBanDialog dialog = new ZmOpenWhiteboardBanDialog();
            // the dialog is built from its arguments: without any it would be empty
            dialog.setArguments(new Bundle());
            // showNow commits at once, so a dismissDialog call right after this can already find
            // the dialog by its tag.
            dialog.showNow(fm, TAG_NAME);
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes through the inherited finishFragment(false) instead of the default
        // DialogFragment dismissal.
        finishFragment(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Bundle bundle = getArguments();
        // With no activity or no arguments, an empty dialog is returned instead of the alert.
        if (activity == null || bundle == null) {
            return createEmptyDialog();
        }
        Dialog dialog = null;

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_dashboard_connection_error_title_296308)
                .setMessage(activity.getString(R.string.zm_dashboard_connection_error_content_single_296308))
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, null);
        dialog = builder.create();
        // Together with setCancelable(false), this means taps outside do not close the alert; it
        // closes through its button or dismissDialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
