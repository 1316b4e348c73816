/*
 * Lazily created process-wide singleton that forwards a JNI name and a native function pointer to
 * a native check and returns its boolean verdict.
 */
package us.zoom.internal.jni.helper;

/**
 * Helper class provides useful functions to protect meeting SDK JNI.
 */
public class ZoomMeetingSDKProtectorHelper {

    public volatile static ZoomMeetingSDKProtectorHelper instance;

    public static ZoomMeetingSDKProtectorHelper getInstance() {
        // Double-checked locking. Because instance is volatile, threads that skip the lock still
        // see a fully constructed object.
        if (instance == null) {
            synchronized (ZoomMeetingSDKProtectorHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKProtectorHelper();
                }
            }
        }
        return instance;
    }

    public boolean isValidCall(String jniName, long appJniFuncPtr) {
        return isValidCallImpl(jniName, appJniFuncPtr);
    }

    private native boolean isValidCallImpl(String jniName, long appJniFuncPtr);
}
