package us.zoom.androidlib.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import us.zoom.androidlib.util.ZMLog;

/**
 * Process-level helpers: which thread the caller is on, and where a call came from.
 */
public class ZmAppUtils {
    public static final String TAG = "ZmAppUtils";

    /** The package of the app the meeting module runs in. */
    public static String getHostPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Logs the message with the stack of the calling thread, so a refused call shows who made it.
     */
    public static void printFunctionCallStack(String msg) {
        ZMLog.e(TAG, msg + "\n" + Log.getStackTraceString(new Throwable()));
    }
}
