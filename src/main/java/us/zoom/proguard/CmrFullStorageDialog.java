package us.zoom.proguard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells that the account's cloud recording storage is full, so the meeting is not recorded to
 * the cloud.
 */
public class CmrFullStorageDialog extends ZMDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZMAlertDialog.Builder(requireActivity())
                .setTitle(R.string.zm_title_cmr_storage_full)
                .setMessage(R.string.zm_msg_cmr_storage_full)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
