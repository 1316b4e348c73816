package us.zoom.proguard;

import com.belrozo.videobox.util.PreferenceUtil;

/**
 * Meeting features the user switches on in the settings.
 */
public class ZmFeatureCheck {
    public static final String ALWAYS_SHOW_TOOLBAR = "always_show_toolbar";

    /** The meeting controls stay on screen (they do not hide by themselves or on back). */
    public static boolean isAlwaysShowToolbar() {
        return PreferenceUtil.readBooleanValue(ALWAYS_SHOW_TOOLBAR, false);
    }
}
