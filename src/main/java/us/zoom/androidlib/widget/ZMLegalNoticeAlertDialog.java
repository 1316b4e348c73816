package us.zoom.androidlib.widget;

import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A legal notice shown to the user (recording, livestream, archiving ...), one per notice type.
 */
public class ZMLegalNoticeAlertDialog extends ZMDialogFragment {

    /** The tag a notice of this type is shown under. */
    public static String getTag(int type) {
        return ZMLegalNoticeAlertDialog.class.getName() + type;
    }

    /** Dismisses the notice of this type, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm, int type) {
        return ZMDialogFragment.dismiss(fm, getTag(type));
    }
}
