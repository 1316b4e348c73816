package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.TipDialogHelper;

/**
 * The meeting screen's toast: one message at a time at the bottom of the screen, gone after its
 * duration in milliseconds (0 keeps it until dismissed).
 */
public class ConfToastUtil {
    public static final String TAG = "ConfToast";

    /** Shows message; in drive mode as in any other scene (the toast leaves the screen usable). */
    public static void show(FragmentManager fm, String message, long duration, boolean isDriveMode) {
        TipDialogHelper.show(fm, TAG, null, message, duration);
    }

    public static void showToast(FragmentManager fm, String message, long duration, boolean isDriveMode) {
        show(fm, message, duration, isDriveMode);
    }

    public static void showToastTip(FragmentManager fm, ToastTipData tip) {
        show(fm, tip.getMessage(), tip.getDuration(), false);
    }

    /** Dismisses the toast, and returns whether one was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
