package us.zoom.proguard;

import android.content.res.Configuration;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * The device the meeting runs on.
 */
public class ConfPlatformUtil {
    private static final int TABLET_MIN_WIDTH_DP = 600;

    /** A tablet: the screen's smallest width is 600 dp or more. */
    public static boolean isTablet() {
        Configuration configuration = VideoBoxApplication.getNonNullInstance().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /** A large screen (a tablet, or a foldable unfolded to one). */
    public static boolean isLargeScreen() {
        return isTablet();
    }

    /** Before another meeting is joined, the current meeting's screen closes. */
    public static void onSwitchCall(ZmLifecycleActivity activity) {
        activity.finish();
    }
}
