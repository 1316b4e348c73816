/*
 * Listens for the close-system-dialogs broadcast and turns its reason extra into home or
 * recent-apps callbacks on one listener. onReceive logs the extras and the reason, then calls
 * onHomePressed for the home reason and onRecentPressed for the recent-apps reason. Any other
 * reason, a missing extras bundle or a null listener ends the call without a callback.
 */
package us.zoom.androidlib.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

import us.zoom.androidlib.util.ZMLog;

public class ZmCloseSystemDialogBroadcastReceiver extends BroadcastReceiver {

    public final String TAG = "ZmCloseSystemDialogBroadcastReceiver";

    /**
     * Reason extra sent with the close-system-dialogs broadcast when the user
     * presses the home key or the overview (recent apps) key.
     */
    public static final String SYSTEM_REASON = "reason";
    public static final String SYSTEM_HOME_KEY = "homekey";
    public static final String SYSTEM_HOME_RECENT_APPS = "recentapps";

    /**
     * Only one listener is held. A later setKeyListener call replaces the earlier one, and passing
     * null turns the callbacks off.
     */
    public OnKeyListener mKeyListener;

    public interface OnKeyListener {
        void onHomePressed();

        void onRecentPressed();
    }

    public void setKeyListener(OnKeyListener keyListener) {
        mKeyListener = keyListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // Without extras there is no reason to read, so the broadcast is dropped before the
            // listener is consulted.
            Bundle bundl = intent.getExtras();
            if (bundl == null) {
                ZMLog.d(TAG, "bundl == null return ");
                return;
            }
            ZMLog.d(TAG, "ACTION_CLOSE_SYSTEM_DIALOGS intent=" + bundl);
            Set<String> keys = bundl.keySet();
            ZMLog.d(TAG, "ACTION_CLOSE_SYSTEM_DIALOGS keys=" + keys);
            // The empty branch skips per-key logging when the bundle has no keys; the reason is
            // still read afterwards.
            if (keys == null || keys.isEmpty()) {
            } else {
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    ZMLog.d(ZmCloseSystemDialogBroadcastReceiver.class.getName(), "ACTION_CLOSE_SYSTEM_DIALOGS key=" + key);
                }
            }
            // Null when the extra is absent, and null matches neither constant below.
            String reason = intent.getStringExtra(SYSTEM_REASON);
            ZMLog.d(ZmCloseSystemDialogBroadcastReceiver.class.getName(), "ACTION_CLOSE_SYSTEM_DIALOGS reason=" + reason);
            ZMLog.d(ZmCloseSystemDialogBroadcastReceiver.class.getName(), "ACTION_CLOSE_SYSTEM_DIALOGS mKeyListener=" + mKeyListener);
            if (mKeyListener == null) {
                return;
            }
            // Calling equals on the constant keeps a null reason from throwing. The match is exact
            // and case-sensitive.
            if (SYSTEM_HOME_KEY.equals(reason)) {
                mKeyListener.onHomePressed();
            } else if (SYSTEM_HOME_RECENT_APPS.equals(reason)) {
                mKeyListener.onRecentPressed();
            }
        }
    }
}
