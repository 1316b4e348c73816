package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.TipDialogHelper;

import us.zoom.videomeetings.R;

/**
 * The tip at the toolbar's More button that a poll or quiz started or shared its results.
 */
public class ZmPollingDialogUtil {
    public static final String TAG = "ZmPollingDialogUtil";

    /** Shows text at the anchor view; the tip stays until dismissed. */
    public static void show(FragmentManager fm, String text, int anchorId, int arrowDirection) {
        TipDialogHelper.show(fm, TAG, null, text, anchorId, arrowDirection, 0L);
    }

    public static boolean isShown(FragmentManager fm) {
        return TipDialogHelper.isShown(fm, TAG);
    }

    /** Dismisses the tip, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }
}
