package us.zoom.androidlib.utils;

import java.util.Locale;

/**
 * The locale the app formats and compares text in.
 */
public class ZmLocaleUtils {
    public static Locale getLocalDefault() {
        return Locale.getDefault();
    }
}
