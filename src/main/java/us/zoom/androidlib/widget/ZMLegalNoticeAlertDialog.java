package us.zoom.androidlib.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * A legal notice of the meeting (such as that it is transcribed): a title and a message, one of
 * each kind at a time.
 */
public class ZMLegalNoticeAlertDialog extends DialogFragment {
    public static final String TAG = "ZMLegalNoticeAlertDialog";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    @Nullable
    public static ZMLegalNoticeAlertDialog getDialog(FragmentManager fm, int type) {
        Fragment fragment = fm == null ? null : fm.findFragmentByTag(TAG + type);
        return fragment instanceof ZMLegalNoticeAlertDialog ? (ZMLegalNoticeAlertDialog) fragment : null;
    }

    /** Dismisses the notice of this kind, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm, int type) {
        ZMLegalNoticeAlertDialog shown = getDialog(fm, type);
        if (shown == null) {
            return false;
        }
        shown.dismissAllowingStateLoss();
        return true;
    }

    /** Shows the notice of this kind, in place of the one already shown. */
    public static void show(FragmentManager fm, int type, int titleId, int messageId) {
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        ZMLegalNoticeAlertDialog shown = getDialog(fm, type);
        if (shown != null) {
            shown.dismissAllowingStateLoss();
        }
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleId);
        args.putInt(ARG_MESSAGE, messageId);
        ZMLegalNoticeAlertDialog dialog = new ZMLegalNoticeAlertDialog();
        dialog.setArguments(args);
        dialog.showNow(fm, TAG + type);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(args.getInt(ARG_TITLE))
                .setMessage(args.getInt(ARG_MESSAGE))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
