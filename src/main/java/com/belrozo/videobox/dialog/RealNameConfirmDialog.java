/*
 * A dialog fragment telling this client that the meeting requires a verified real name. Its only
 * button, Verify, opens RealNameAuthDialog on the same activity.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.dialog.RealNameAuthDialog;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells this client that the meeting lets in only users whose real name is verified; Verify opens
 * the SMS check (RealNameAuthDialog).
 */
public class RealNameConfirmDialog extends ZMDialogFragment {
    public static final String TAG = "RealNameConfirmDialog";

    public static void show(ZMActivity activity) {
        // Both the check and the show use the activity's support fragment manager, under TAG.
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new RealNameConfirmDialog().show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Verify casts the host activity to ZMActivity, so this fragment must be hosted by a
        // ZMActivity. There is no negative button, so Verify is the only action offered.
        return new ZMAlertDialog.Builder(requireActivity())
                .setTitle(R.string.zm_title_real_name_auth)
                .setMessage(R.string.zm_msg_real_name_auth_required)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_verify, (dialog, which) -> RealNameAuthDialog.show((ZMActivity) requireActivity()))
                .create();
    }
}
