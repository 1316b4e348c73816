package us.zoom.androidlib.utils;

import java.util.Locale;

/** The locale the app's text follows. */
public class ZmLocaleUtils {
    public static Locale getLocalDefault() {
        return Locale.getDefault();
    }
}
