package us.zoom.proguard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells the participant about the meeting mode the host has set (2: focus mode, where each
 * participant sees only the host's and their own video), one dialog per mode.
 */
public class ModeSelectHelper {
    public static final String TAG = "ModeSelectDialog";

    public static void show(FragmentManager fragmentManager, int mode) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG + mode, null)) {
            return;
        }
        new ModeDialog().show(fragmentManager, TAG + mode);
    }

    /** Dismisses the dialog of every mode shown. */
    public static void dismiss(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ModeDialog) {
                ((ModeDialog) fragment).dismiss();
            }
        }
    }

    public static class ModeDialog extends ZMDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new ZMAlertDialog.Builder(requireActivity())
                    .setTitle(R.string.zm_focus_mode_title)
                    .setMessage(R.string.zm_focus_mode_msg)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .create();
        }
    }
}
