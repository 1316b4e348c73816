package us.zoom.androidlib.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A dialog with a spinning progress indicator and a message, shown while the user waits.
 */
public class WaitingDialog extends ZMDialogFragment {

    public static final String ARG_MESSAGE_RES_ID = "messageResId";

    /**
     * messageResId is the string resource shown beside the progress indicator.
     */
    public static WaitingDialog newInstance(int messageResId) {
        WaitingDialog dialog = new WaitingDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES_ID, messageResId);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getString(requireArguments().getInt(ARG_MESSAGE_RES_ID)));
        return dialog;
    }
}
