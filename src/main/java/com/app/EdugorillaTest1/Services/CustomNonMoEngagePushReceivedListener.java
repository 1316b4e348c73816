package com.app.EdugorillaTest1.Services;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.R;
import com.moengage.firebase.listener.NonMoEngagePushListener;

import java.util.Map;

/**
 * Receives the pushes that the push service hands on as not its own, and shows each one's title
 * and message on the app's notification channel.
 */
public class CustomNonMoEngagePushReceivedListener implements NonMoEngagePushListener {
    private final Context context;

    public CustomNonMoEngagePushReceivedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onPushReceived(Map<String, String> data) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, AppController.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(data.hashCode(), notification.build());
    }
}
