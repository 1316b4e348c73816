package us.zoom.androidlib.utils;

import android.content.Context;
import android.os.Build;

/**
 * Which maker's Android build the device runs.
 */
public class ZmRomUtils {

    /** Whether the device runs Huawei's EMUI. */
    public static boolean isEMUI(Context context) {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
