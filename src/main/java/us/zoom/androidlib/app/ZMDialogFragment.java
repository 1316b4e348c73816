package us.zoom.androidlib.app;

import android.app.Dialog;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base dialog fragment of the meeting screens: at most one is shown under a tag.
 */
public class ZMDialogFragment extends DialogFragment {

    /**
     * Whether a new dialog may be shown under tag: only when the manager holds no fragment under it.
     * args are the arguments (a Bundle, or a dialog parameter) the new dialog would get; one already
     * shown is kept whatever its arguments.
     */
    public static boolean shouldShow(FragmentManager fragmentManager, String tag, Parcelable args) {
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

    /** A dialog with nothing in it, for when the dialog cannot be built. */
    public Dialog createEmptyDialog() {
        return new Dialog(requireContext());
    }
}
