/*
 * Runs device-status watching that the conference UI shares: display and orientation changes,
 * connectivity changes, and a periodic Wi-Fi signal poll. Display and sensor listeners are
 * registered only while at least one OrientationChangedListener is in the set, and each event goes
 * out to every listener in it. A connectivity broadcast first pushes the mapped network type to
 * the default conference instance and then notifies the NetworkStateListeners. The Wi-Fi poll
 * reposts itself on mHandler every 10 seconds until stopped or until releaseConfResource clears
 * the handler.
 */
package com.belrozo.videobox.conference.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.OrientationEventListener;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.HashSet;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.proguard.IConfResource;

public class CommonStatusMgr implements IConfResource {
    public static final String TAG = "ZmCommonStatusMgr";
    /**
     * Delay in milliseconds before the first Wi-Fi refresh and between later ones.
     */
    public static final long NETWORK_POLL_INTERVAL = 10000L;
    public static CommonStatusMgr sInstance = new CommonStatusMgr();
    /**
     * Only display changes are forwarded; display additions and removals are ignored.
     */
    public DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int i) {
        }

        @Override
        public void onDisplayRemoved(int i) {
        }

        @Override
        public void onDisplayChanged(int i) {
            StringBuilder builder = new StringBuilder("onDisplayChanged i=");
            builder.append(i);
            ZMLog.i("ZmCommonStatusMgr", builder.toString(), new Object[0]);
            for (OrientationChangedListener listener : CommonStatusMgr.this.mOrientationChangedListeners) {
                listener.onDisplayChanged();
            }
        }
    };
    public Handler mHandler = new Handler();
    /**
     * The rate 3 is SensorManager.SENSOR_DELAY_NORMAL. mOrientation starts at -1, so the first
     * valid mapped orientation always notifies; after that, raw angles that map to the same
     * orientation cause no callbacks, and a mapped -1 is dropped.
     */
    public OrientationEventListener mOrientationEventListener = new OrientationEventListener(VideoBoxApplication.getNonNullInstance(), 3) {
        public int mOrientation = -1;

        @Override
        public void onOrientationChanged(int i) {
            int orientation = MeetingUtils.toScreenOrientation(i);
            if (orientation != this.mOrientation && orientation != -1) {
                this.mOrientation = orientation;
                for (OrientationChangedListener listener : CommonStatusMgr.this.mOrientationChangedListeners) {
                    listener.onOrientationChanged(orientation);
                }
            }
        }
    };
    /**
     * HashSets keep each listener once and iterate in no set order; a listener must not add or
     * remove listeners from inside a callback while the set is being iterated.
     */
    public HashSet<NetworkStateListener> mNetworkListeners = new HashSet<>();
    public BroadcastReceiver mNetworkReceiver;
    public HashSet<OrientationChangedListener> mOrientationChangedListeners = new HashSet<>();
    public Runnable mWifiSignalRunnable = null;

    public static CommonStatusMgr getInstance() {
        return sInstance;
    }

    public CommonStatusMgr() {
        ConfAudioManager.getInstance().addConfResource(this);
    }

    public void addNetworkListener(NetworkStateListener networkStateListener) {
        this.mNetworkListeners.add(networkStateListener);
    }

    public void removeNetworkListener(NetworkStateListener networkStateListener) {
        this.mNetworkListeners.remove(networkStateListener);
    }

    /**
     * Registers the display listener and enables the sensor on every call, not only the first; the
     * sensor is enabled only if the device can detect orientation.
     */
    public void startListenerOrientationChange(OrientationChangedListener orientationChangedListener) {
        StringBuilder builder = new StringBuilder("startListenerOrientationChange  start orientationChangedListener=");
        builder.append(orientationChangedListener);
        ZMLog.i(TAG, builder.toString(), new Object[0]);
        DisplayManager displayManager = (DisplayManager) VideoBoxApplication.getNonNullInstance().getSystemService("display");
        if (displayManager != null) {
            displayManager.registerDisplayListener(this.displayListener, null);
        }
        if (this.mOrientationEventListener.canDetectOrientation()) {
            this.mOrientationEventListener.enable();
        }
        this.mOrientationChangedListeners.add(orientationChangedListener);
        StringBuilder endBuilder = new StringBuilder("startListenerOrientationChange  end orientationChangedListener=");
        endBuilder.append(orientationChangedListener);
        ZMLog.i(TAG, endBuilder.toString(), new Object[0]);
    }

    /**
     * Removing a listener that is not in the set is harmless, and system listeners are torn down
     * only when the set becomes empty.
     */
    public void stopListenerOrientationChange(OrientationChangedListener orientationChangedListener) {
        StringBuilder builder = new StringBuilder("stopListenerOrientationChange  start orientationChangedListener=");
        builder.append(orientationChangedListener);
        ZMLog.i(TAG, builder.toString(), new Object[0]);
        this.mOrientationChangedListeners.remove(orientationChangedListener);
        if (this.mOrientationChangedListeners.isEmpty()) {
            ZMLog.i(TAG, "stopListenerOrientationChange  mOrientationChangedListeners is null", new Object[0]);
            DisplayManager displayManager = (DisplayManager) VideoBoxApplication.getNonNullInstance().getSystemService("display");
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(this.displayListener);
            }
            if (this.mOrientationEventListener.canDetectOrientation()) {
                this.mOrientationEventListener.disable();
            }
        }
        StringBuilder endBuilder = new StringBuilder("stopListenerOrientationChange  end orientationChangedListener=");
        endBuilder.append(orientationChangedListener);
        ZMLog.i(TAG, endBuilder.toString(), new Object[0]);
    }

    /**
     * Does nothing while a poll is already scheduled, so repeated calls do not stack loops; the
     * first refresh comes after one full interval rather than at once.
     */
    public void startWifiSignalPolling() {
        if (this.mWifiSignalRunnable == null) {
            this.mWifiSignalRunnable = new Runnable() {
                @Override
                public void run() {
                    CommonStatusMgr.this.refreshWifiSignal();
                    CommonStatusMgr.this.mHandler.postDelayed(this, CommonStatusMgr.NETWORK_POLL_INTERVAL);
                }
            };
            this.mHandler.postDelayed(this.mWifiSignalRunnable, NETWORK_POLL_INTERVAL);
        }
    }

    /**
     * Clearing the field lets a later startWifiSignalPolling schedule a new loop.
     */
    public void stopWifiSignalPolling() {
        Runnable runnable = this.mWifiSignalRunnable;
        if (runnable != null) {
            this.mHandler.removeCallbacks(runnable);
            this.mWifiSignalRunnable = null;
        }
    }

    /**
     * Flag 128 is PackageManager.GET_META_DATA and -1 is
     * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; any lookup failure is treated as unspecified.
     */
    public boolean isOrientationUnspecified(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 128).screenOrientation == -1;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The receiver is created and registered once, on the application context, so it is not tied
     * to the calling activity's lifetime.
     */
    public void startListenNetworkState(Context context) {
        ZMLog.i(TAG, "startListenNetworkState", new Object[0]);
        if (this.mNetworkReceiver == null) {
            this.mNetworkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                        CommonStatusMgr.this.notifyNetworkStateChanged();
                    }
                }
            };
            context.getApplicationContext().registerReceiver(this.mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * Unregisters from the application context, matching the registration, whichever context is
     * passed in.
     */
    public void stopListenNetworkState(Context context) {
        if (this.mNetworkReceiver != null) {
            context.getApplicationContext().unregisterReceiver(this.mNetworkReceiver);
            this.mNetworkReceiver = null;
        }
    }

    /**
     * The network type is pushed to the conference before listeners run, so they see the updated
     * value; null entries in the set are skipped.
     */
    private void notifyNetworkStateChanged() {
        updateNetworkType();
        if (!this.mNetworkListeners.isEmpty()) {
            for (NetworkStateListener networkStateListener : this.mNetworkListeners) {
                if (networkStateListener != null) {
                    networkStateListener.onNetworkStateChanged();
                }
            }
        }
    }

    @Override
    public void releaseConfResource() {
        // Drops every pending callback, including the polling loop, which the next meeting's
        // startWifiSignalPolling starts again.
        this.mHandler.removeCallbacksAndMessages(null);
        this.mWifiSignalRunnable = null;
    }

    /**
     * Does nothing when there is no application instance; any failure, including one from the
     * conference instance call, is logged and swallowed so the polling loop keeps going.
     */
    private void refreshWifiSignal() {
        Context instance = VideoBoxApplication.getInstance();
        if (instance != null) {
            try {
                WifiManager wifiManager = (WifiManager) instance.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        // Signal quality on a 0..100 scale.
                        int signalLevel = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 101);
                        ConfInstMgr.getInstance().getDefaultConfInst().setWifiSignalQuality(signalLevel);
                    }
                }
            } catch (Throwable th) {
                ZMLog.w(TAG, th, "notifyWifiSignal failure", new Object[0]);
            }
        }
    }

    // Maps the device data network type to the conference network type.
    public void updateNetworkType() {
        // Mapping: 0 gives 0, 1 gives 2, 2 or 3 gives 3, 4 gives 1, and any other value gives 0.
        // For example, data type 4 fails the first two tests and the ternary sets i to 1.
        int dataNetworkType = ZmNetworkUtils.getDataNetworkType(VideoBoxApplication.getInstance());
        int i = 3;
        if (dataNetworkType != 0) {
            if (dataNetworkType == 1) {
                i = 2;
            } else if (!(dataNetworkType == 2 || dataNetworkType == 3)) {
                i = dataNetworkType == 4 ? 1 : 0;
            }
        } else {
            i = 0;
        }
        // The second argument is always 0 here.
        ConfInstMgr.getInstance().getDefaultConfInst().setAndroidNetworkType(i, 0);
    }

    /**
     * Receives display changes from the DisplayManager listener and deduplicated orientations from
     * the sensor listener.
     */
    public interface OrientationChangedListener {
        void onDisplayChanged();

        void onOrientationChanged(int orientation);
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged();
    }
}
