/*
 * A dialog fragment reporting that joining the backstage failed. show puts the engine's error code
 * into the fragment's arguments, and onCreateDialog reads it back to build a titled alert with an
 * OK button.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells the user that joining the backstage failed, with the engine's error code.
 */
public class JoinLeaveBackstageDialog extends ZMDialogFragment {
    public static final String TAG = "JoinLeaveBackstageDialog";
    /**
     * Argument key shared by show, which writes it, and onCreateDialog, which reads it.
     */
    private static final String ARG_ERROR_CODE = "errorCode";

    public static void show(FragmentManager fm, int errorCode) {
        // Nothing is created unless ZMDialogFragment.shouldShow allows TAG on this manager.
        if (shouldShow(fm, TAG, null)) {
            JoinLeaveBackstageDialog dialog = new JoinLeaveBackstageDialog();
            Bundle args = new Bundle();
            // The code is passed through the arguments Bundle, not a field, so it is still there
            // when Android recreates the fragment.
            args.putInt(ARG_ERROR_CODE, errorCode);
            dialog.setArguments(args);
            dialog.show(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The error code is formatted into the title. There is no message body, and OK only closes
        // the dialog.
        return new ZMAlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.zm_gr_join_backstage_failed, requireArguments().getInt(ARG_ERROR_CODE)))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
