/*
 * Static no-op fallbacks for each BOCallback method, each taking the callback first plus that
 * method's own arguments. Every body is empty, so calling any of them reads nothing, changes no
 * state and returns nothing.
 */
package app.bo.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.BOBroadcastMessage;
import us.zoom.proguard.BOCallback;

public final class BOCallbackDefaults {
    public static void onPendingBOStartRequest(@NonNull BOCallback cb) {
    }

    public static void onHideNormalMsgBtnTip(@NonNull BOCallback cb) {
    }

    /**
     * The message may be null and is ignored like every other argument here.
     */
    public static void onBONewBroadcastMessageReceived(@NonNull BOCallback cb,
                                                       @Nullable BOBroadcastMessage message) {}

    /**
     * fromLocalCache is accepted but never read, so both values give the same result.
     */
    public static void onBOMasterConfUserListUpdated(@NonNull BOCallback cb, boolean fromLocalCache) {
    }

    public static void onBOStopRequestReceived(@NonNull BOCallback cb, int type) {
    }

    public static void OnBOTitleChangedWhenStarted(@NonNull BOCallback cb, String title) {
    }

    public static void onBOCountDown(@NonNull BOCallback cb, String strTimeLeft) {
    }

    public static void onCloseAllBOTips(@NonNull BOCallback cb) {
    }

    public static void onShowBOHelpRequestNotified(@NonNull BOCallback cb) {
    }
}
