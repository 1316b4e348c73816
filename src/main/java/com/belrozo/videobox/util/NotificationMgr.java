package com.belrozo.videobox.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The meeting module's notifications.
 */
public class NotificationMgr {
    /** The notification that someone waits to be admitted to the meeting. */
    public static final int WAITING_JOIN_NOTIFICATION_ID = 8;

    public static void removeWaitingJoinNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(WAITING_JOIN_NOTIFICATION_ID);
        }
    }
}
