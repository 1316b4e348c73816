package us.zoom.androidlib.utils;

import android.os.Looper;
import android.util.Log;

import us.zoom.androidlib.util.ZMLog;

/**
 * Process-level helpers: which thread the caller is on, and where a call came from.
 */
public class ZmAppUtils {
    public static final String TAG = "ZmAppUtils";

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
