/*
 * Stand-in for the meeting engine's breakout room callback sink (native, not rebuilt): ZmBOMgr
 * tells its listeners what happened to the rooms, later on the main thread, as the engine does.
 */
package com.belrozo.videobox.confapp.bo;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class BOUI {
    private static final BOUI instance = new BOUI();
    private final List<IBOUIListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IBOUIListener {
        void OnBOConfReady();

        void OnBONewBroadcastMessageReceived(String message, long time);

        void OnBORChangedWhenStarted(List<String> bids);

        void OnBOTitleChangedWhenStarted(List<String> bids);

        void OnReturnToMainSession(int reason);

        void onBOControlStatusChanged(int status);

        void onBORunTimeElapsed(int elapsedSeconds, int runtimeSeconds);

        void onBOStartRequestReceived(BOObject room, int masterConfNodeId);

        void onBOStopRequestReceived(int waitSeconds);

        void onBOStoppingTick(int leftSeconds);

        void onBOSwitchRequestReceived(BOObject room, int masterConfNodeId);

        void onHelpRequestHandleResultReceived(int result);

        void onHelpRequestReceived(String userGUID);

        void onMasterConfHostChanged(String hostGUID, boolean sameAsMyUserID);

        void onMasterConfUserListUpdated(List<String> backIn, List<String> out, List<String> in);
    }

    /** A listener that ignores every event but those it overrides. */
    public static class SimpleBOUIListener implements IBOUIListener {
        public void OnBOConfReady() {
        }

        public void OnBONewBroadcastMessageReceived(String message, long time) {
        }

        public void OnBORChangedWhenStarted(List<String> bids) {
        }

        public void OnBOTitleChangedWhenStarted(List<String> bids) {
        }

        public void OnReturnToMainSession(int reason) {
        }

        public void onBOControlStatusChanged(int status) {
        }

        public void onBORunTimeElapsed(int elapsedSeconds, int runtimeSeconds) {
        }

        public void onBOStartRequestReceived(BOObject room, int masterConfNodeId) {
        }

        public void onBOStopRequestReceived(int waitSeconds) {
        }

        public void onBOStoppingTick(int leftSeconds) {
        }

        public void onBOSwitchRequestReceived(BOObject room, int masterConfNodeId) {
        }

        public void onHelpRequestHandleResultReceived(int result) {
        }

        public void onHelpRequestReceived(String userGUID) {
        }

        public void onMasterConfHostChanged(String hostGUID, boolean sameAsMyUserID) {
        }

        public void onMasterConfUserListUpdated(List<String> backIn, List<String> out, List<String> in) {
        }
    }

    public static BOUI getInstance() {
        return instance;
    }

    public void addListener(IBOUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IBOUIListener listener) {
        listeners.remove(listener);
    }

    /** Tells each listener of the event, on the main thread after the engine's call returns. */
    void tell(Consumer<IBOUIListener> event) {
        mainHandler.post(() -> {
            for (IBOUIListener listener : new ArrayList<>(listeners)) {
                event.accept(listener);
            }
        });
    }
}
