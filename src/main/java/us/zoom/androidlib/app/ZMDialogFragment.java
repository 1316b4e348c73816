package us.zoom.androidlib.app;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.widget.ZMAlertDialog;

/**
 * Base dialog fragment of the meeting screens: at most one is shown under a tag.
 */
public class ZMDialogFragment extends DialogFragment {

    /**
     * Whether a new dialog may be shown under tag: only when the manager holds no fragment under it.
     * args are the arguments the new dialog would get; one already shown is kept whatever its
     * arguments.
     */
    public static boolean shouldShow(FragmentManager fragmentManager, String tag, Bundle args) {
        return fragmentManager.findFragmentByTag(tag) == null;
    }

    /**
     * Dismisses the dialog shown under tag, and returns whether there was one.
     */
    public static boolean dismiss(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (!(fragment instanceof DialogFragment)) {
            return false;
        }
        ((DialogFragment) fragment).dismiss();
        return true;
    }

    /** Closes this dialog (animate is how the window would leave; dialogs here just close). */
    public void finishFragment(boolean animate) {
        dismissAllowingStateLoss();
    }

    /**
     * An alert built as not cancelable stays so: the fragment sets its dialog's cancelable from its
     * own, so it takes the alert's over.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        if (dialog instanceof ZMAlertDialog && !((ZMAlertDialog) dialog).cancelable) {
            setCancelable(false);
        }
    }

    /** A dialog with nothing in it, for when the dialog cannot be built. */
    public Dialog createEmptyDialog() {
        return new Dialog(requireContext());
    }
}
