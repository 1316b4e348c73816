package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks for the meeting's host key when this client's claim to the host role is not (or not yet)
 * verified; the key entered is checked by the meeting (ConfMgr.verifyHostKey).
 */
public class ReclaimHostDialogHelper {
    public static final String TAG = HostKeyDialog.class.getName();

    /** Asks anew; a request still shown is closed. */
    public static void show(FragmentManager fm) {
        ZMDialogFragment.dismiss(fm, TAG);
        new HostKeyDialog().show(fm, TAG);
    }

    public static class HostKeyDialog extends ZMDialogFragment {
        public EditText keyInput;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            keyInput = new EditText(requireContext());
            keyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            keyInput.setHint(R.string.zm_hint_host_key);
            return new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.zm_title_claim_host)
                    .setMessage(R.string.zm_msg_enter_host_key)
                    .setView(keyInput)
                    .setPositiveButton(R.string.zm_btn_claim_host,
                            (dialog, which) -> ConfMgr.getInstance().verifyHostKey(keyInput.getText().toString().trim()))
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .create();
        }
    }
}
