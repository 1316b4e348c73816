package us.zoom.proguard;

import android.view.View;

import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.androidlib.widget.ZMCheckedTextView;

/**
 * Meeting features the user switches on in the settings.
 */
public class ZmFeatureCheck {
    public static final String ALWAYS_SHOW_TOOLBAR = "always_show_toolbar";

    /** The meeting controls stay on screen (they do not hide by themselves or on back). */
    public static boolean isAlwaysShowToolbar() {
        return PreferenceUtil.readBooleanValue(ALWAYS_SHOW_TOOLBAR, false);
    }

    /** This client's video is mirrored (the mirror policy, ZMPolicyDataHelper 93). */
    public static boolean isMirrorEnabled() {
        return ZMPolicyDataHelper.getInstance().getBooleanValue(ZMPolicyDataHelper.MIRROR_MY_VIDEO);
    }

    /** The mirror checkbox shows the mirror setting; view is the one that shows it. */
    public static void updateCheckedState(View view, ZMCheckedTextView checkedView) {
        checkedView.setChecked(isMirrorEnabled());
    }
}
