/*
 * Null-reporting helper: checkNotNull raises a NullPointerException with the given message only
 * while the static throwOnNull flag is set.
 */
package us.zoom.bridge.utils;

public class ZmBridgeNullChecks {
    public static boolean throwOnNull = false;

    public static void assertCondition(boolean condition) {
    }

    public static void checkNotNull(String msg) {
        if (throwOnNull) {
            throw new NullPointerException(msg);
        }
    }
}
