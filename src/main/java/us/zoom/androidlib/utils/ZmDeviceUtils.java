package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * What kind of device the app runs on.
 */
public class ZmDeviceUtils {

    /** Whether the device has a touch screen. */
    public static boolean isTouchScreenSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    /** Whether the device is a tablet: its screen is large or bigger. */
    public static boolean isTablet(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the device is a tablet (a large or bigger screen) or a TV. */
    public static boolean isTabletOrTV(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
                || (configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Whether the device is a tablet: the screen's smallest width is 600 dp or more. */
    public static boolean isTabletNew(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
