package com.app.EdugorillaTest1.Helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by the application for Wi-Fi and connectivity changes. It tells the screen that
 * listens (the dashboard's offline banner) whether the device is online.
 */
public class InternetConnection extends BroadcastReceiver {
    public interface ConnectivityListener {
        void onConnectivityChanged(boolean connected);
    }

    public static ConnectivityListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onConnectivityChanged(isConnected(context));
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_info = connectivityManager.getActiveNetworkInfo();
        return network_info != null && network_info.isConnected();
    }
}
