package us.zoom.androidlib.util;

import android.util.Log;

/**
 * Logging facade over android.util.Log. The message is a String.format pattern when arguments
 * follow it, and is logged as it is otherwise.
 */
public class ZMLog {

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void e(String tag, Throwable throwable, String msg, Object... args) {
        Log.e(tag, format(msg, args), throwable);
    }

    private static String format(String msg, Object[] args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }
}
