package us.zoom.androidlib.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventTaskManager;

/**
 * Base dialog fragment of the meeting screens: at most one is shown under a tag. Event actions
 * pushed to its task manager run while it is resumed.
 */
public class ZMDialogFragment extends DialogFragment implements IUIElement {
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);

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

    /**
     * The fragment manager of this type: 1 is the one that holds this fragment (its results go
     * there). Null when detached, or for another type.
     */
    public FragmentManager getFragmentManagerByType(int type) {
        return type == 1 && isAdded() ? getParentFragmentManager() : null;
    }

    /** Closes the screen hosting this fragment, handing its caller the result data (RESULT_OK). */
    public void finishWithResult(Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /** A dialog with nothing in it, for when the dialog cannot be built. */
    public Dialog createEmptyDialog() {
        return new Dialog(requireContext());
    }

    public EventTaskManager getEventTaskManager() {
        return eventTaskManager;
    }

    /** Whether its dialog is on screen. */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onResume() {
        super.onResume();
        eventTaskManager.setActive(true);
    }

    @Override
    public void onPause() {
        eventTaskManager.setActive(false);
        super.onPause();
    }
}
