package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the apps integrated with this client's calls (meetings) that the call ended for everyone
 * or that this client left it: a broadcast within the app's package, with the call's information.
 */
public class IntegrationActivity {
    public static final String ACTION_CALL_END = "com.belrozo.videobox.action.CALL_END";
    public static final String ACTION_CALL_LEAVE = "com.belrozo.videobox.action.CALL_LEAVE";
    public static final String EXTRA_CALL_INFO = "callInfo";

    public static void notifyCallEnd(Context context, String callInfo) {
        notify(context, ACTION_CALL_END, callInfo);
    }

    public static void notifyCallLeave(Context context, String callInfo) {
        notify(context, ACTION_CALL_LEAVE, callInfo);
    }

    private static void notify(Context context, String action, String callInfo) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra(EXTRA_CALL_INFO, callInfo));
    }
}
