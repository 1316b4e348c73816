package us.zoom.androidlib.utils;

import android.os.Build;

/**
 * Devices the meeting screen treats specially, recognised by maker.
 */
public class ZmDeviceWhitelistUtils {
    private static final String[] AR_HEADSET_MAKERS = {"RealWear", "Vuzix", "Epson"};

    /** Whether the app runs on an AR headset. */
    public static boolean isARHeadset() {
        for (String maker : AR_HEADSET_MAKERS) {
            if (maker.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }
}
