/*
 * Routes error reports either into a thrown exception or into an error log, as chosen by
 * exceptionThrowEnable. Since that returns false, each method logs under a tag named after the
 * exception type and returns normally, so callers must return on their own after reporting.
 */
package us.zoom.androidlib.utils;

import java.util.HashSet;

import us.zoom.androidlib.util.ZMLog;

public class ZmExceptionDumpUtils {
    public static final String KEY_GL_RUN = "videorenderer.glrun.called.on.wrong.thread";
    public static final HashSet<String> sDumpedExceptionSet = new HashSet<>();

    /**
     * Constant false, so every throwing branch below is skipped at run time.
     */
    public static final boolean exceptionThrowEnable() {
        return false;
    }

    public static void dump(String key, String msg) {
        if (exceptionThrowEnable()) {
            throw new RuntimeException(msg);
        } else {
            ZMLog.e("dump", msg);
        }
    }

    public static void throwNullPointException(String msg) {
        if (exceptionThrowEnable()) {
            throw new NullPointerException(msg);
        } else {
            ZMLog.e("NullPointException", msg);
        }
    }

    public static void throwIllegalThreadStateException(String msg) {
        if (exceptionThrowEnable()) {
            throw new IllegalThreadStateException(msg);
        } else {
            ZMLog.e("IllegalThreadStateException", msg);
        }
    }

    public static void throwRuntimeException(RuntimeException exception) {
        if (exceptionThrowEnable()) {
            throw exception;
        } else {
            // Only the exception's toString text is logged, not its stack trace.
            ZMLog.e("RuntimeException", exception.toString());
        }
    }

    public static void throwThrowable(Throwable exception) {
        // Throws, wrapped in a RuntimeException, only while exceptionThrowEnable returns true.
        if (exceptionThrowEnable()) {
            throw new RuntimeException(exception);
        } else {
            ZMLog.e("Throwable", exception.toString());
        }
    }

    /**
     * Reports only whether the key is present in the shared sDumpedExceptionSet.
     */
    public static boolean isDumped(String key) {
        return sDumpedExceptionSet.contains(key);
    }
}
