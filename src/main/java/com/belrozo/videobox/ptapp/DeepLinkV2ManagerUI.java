/*
 * Singleton bridge between a native deep-link component and Java listeners. getInstance creates
 * the object lazily and retries native initialization while the handle is still zero. The native
 * side calls onMakeLinkCallback, which passes the url, action, data and result to each registered
 * IDeepLinkV2ManagerUIListener. Listeners are added once per instance and removed by identity.
 */
package com.belrozo.videobox.ptapp;

import us.zoom.androidlib.data.ListenerList;
import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ZMLog;

public class DeepLinkV2ManagerUI {
    public static final String TAG = "DeepLinkV2ManagerUI";
    public static DeepLinkV2ManagerUI instance = null;
    public long mNativeHandle = 0;
    public ListenerList mListenerList = new ListenerList();

    public static interface IDeepLinkV2ManagerUIListener extends IListener {
        public void onMakeLinkCallback(String url, String action, String data, int result);
    }

    /**
     * Adapter with an empty callback, so subclasses override only what they need.
     */
    static public abstract class DeepLinkV2ManagerUIListener implements IDeepLinkV2ManagerUIListener {
        public void onMakeLinkCallback(String url, String action, String data, int result) {

        }
    }

    /**
     * Synchronized so concurrent first calls share one instance. A zero handle means nativeInit
     * failed or returned zero, and each call tries again.
     */
    public static synchronized DeepLinkV2ManagerUI getInstance() {
        if (instance == null) {
            instance = new DeepLinkV2ManagerUI();
        }
        if(!instance.initialized()) {
            instance.init();
        }
        return instance;
    }
    public DeepLinkV2ManagerUI() {
        init();
    }

    /**
     * A failure is logged and swallowed, which leaves mNativeHandle at zero so initialized()
     * reports false.
     */
    private void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            ZMLog.e(TAG, t, "init ZoomPublicRoomSearchUI failed");
        }
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    public void addListener(IDeepLinkV2ManagerUIListener listener) {
        if (null == listener) {
            return;
        }

        // Drop an earlier registration of this same instance before adding it again
        IListener[] listeners = mListenerList.getAll();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == listener) {
                removeListener((IDeepLinkV2ManagerUIListener) listeners[i]);
            }
        }
        mListenerList.add(listener);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    // The engine's native side is the chat engine stand-in (ZoomMessenger) here.
    private long nativeInit() {
        return com.belrozo.videobox.ptapp.mm.ZoomMessenger.nativeInitDeepLinkUI(this);
    }

    /**
     * Called with the outcome of a make-link request. Any exception thrown while notifying
     * listeners goes to the default uncaught-exception handler instead of back to the caller.
     */
    public void onMakeLinkCallback(final String url, final String action, final String data, final int result) {
        try {
            OnMakeLinkCallbackImpl(url, action, data, result);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), t);
        }
    }

    private void OnMakeLinkCallbackImpl(String url, String action, String data, int result) {
        ZMLog.d(TAG, "OnMakeLinkCallbackImpl begin");
        // Listeners are called in the order getAll returns them. One that throws stops delivery to
        // those after it, and the exception reaches onMakeLinkCallback's catch.
        IListener[] listeners = mListenerList.getAll();
        if (null != listeners) {
            for (IListener listener : listeners) {
                IDeepLinkV2ManagerUIListener l = (IDeepLinkV2ManagerUIListener) listener;
                l.onMakeLinkCallback(url, action, data, result);
            }
        }
        ZMLog.d(TAG, "OnMakeLinkCallbackImpl end ");
    }
    public void removeListener(IDeepLinkV2ManagerUIListener listener) {
        mListenerList.remove(listener);
    }


}
