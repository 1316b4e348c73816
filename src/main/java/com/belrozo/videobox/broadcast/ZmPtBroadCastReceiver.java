package com.belrozo.videobox.broadcast;

import android.content.Context;
import android.content.Intent;

import us.zoom.proguard.PtBroadcastEvent;

/**
 * Carries meeting events to the app side as broadcasts inside this app's package.
 */
public class ZmPtBroadCastReceiver {
    public static final String ACTION = "com.belrozo.videobox.broadcast.PT_EVENT";
    public static final String EXTRA_EVENT = "event";

    public static void sendBroadcast(Context context, PtBroadcastEvent event) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra(EXTRA_EVENT, event));
    }
}
