package us.zoom.proguard;

import app.bo.defaults.BOCallbackDefaults;

/**
 * Listens for breakout-room events: start and stop requests, broadcast messages, title changes,
 * count-down, tips and help requests. Each event is ignored unless the listener takes it.
 */
public interface BOCallback {
    default void onPendingBOStartRequest() {
        BOCallbackDefaults.onPendingBOStartRequest(this);
    }

    default void onHideNormalMsgBtnTip() {
        BOCallbackDefaults.onHideNormalMsgBtnTip(this);
    }

    default void onBONewBroadcastMessageReceived(BOBroadcastMessage message) {
        BOCallbackDefaults.onBONewBroadcastMessageReceived(this, message);
    }

    default void onBOMasterConfUserListUpdated(boolean fromLocalCache) {
        BOCallbackDefaults.onBOMasterConfUserListUpdated(this, fromLocalCache);
    }

    default void onBOStopRequestReceived(int type) {
        BOCallbackDefaults.onBOStopRequestReceived(this, type);
    }

    default void OnBOTitleChangedWhenStarted(String title) {
        BOCallbackDefaults.OnBOTitleChangedWhenStarted(this, title);
    }

    default void onBOCountDown(String strTimeLeft) {
        BOCallbackDefaults.onBOCountDown(this, strTimeLeft);
    }

    default void onCloseAllBOTips() {
        BOCallbackDefaults.onCloseAllBOTips(this);
    }

    default void onShowBOHelpRequestNotified() {
        BOCallbackDefaults.onShowBOHelpRequestNotified(this);
    }
}
