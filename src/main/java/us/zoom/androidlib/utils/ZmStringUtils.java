package us.zoom.androidlib.utils;

/**
 * String helpers that treat null like the empty string.
 */
public class ZmStringUtils {

    public static boolean isEmptyOrNull(String str) {
        return str == null || str.length() == 0;
    }

    /** The string itself, or "" for null. */
    public static String safeString(String str) {
        return str == null ? "" : str;
    }

    /** Whether both strings are equal, null counting as "". */
    public static boolean isSameString(String a, String b) {
        return safeString(a).equals(safeString(b));
    }

    /** Whether both strings are equal; null equals nothing. */
    public static boolean isSameStringForNotAllowNull(String a, String b) {
        return a != null && a.equals(b);
    }

    /** Whether the text is an email address. */
    public static boolean isValidEmailAddress(String text) {
        return text != null && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
