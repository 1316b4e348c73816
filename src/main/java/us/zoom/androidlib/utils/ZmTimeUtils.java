package us.zoom.androidlib.utils;

import java.util.Locale;

/**
 * Time formatting.
 */
public class ZmTimeUtils {

    /** A duration in seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formateDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
