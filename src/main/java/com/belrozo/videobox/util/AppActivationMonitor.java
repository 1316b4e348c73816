/*
 * Relays the lifecycle manager's settled moves of the UI to the foreground and to the background
 * to registered listeners. getInstance creates the single monitor lazily and registers it with
 * ZmActivityLifecycleMgr at that moment, so listeners added through it hear both callbacks. Each
 * callback walks a snapshot of the listener list.
 */
package com.belrozo.videobox.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.model.IUIStateListener;
import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;

/**
 * Tells its listeners when the app's UI comes to the foreground (activated) or goes to the
 * background (inactivated), as ZmActivityLifecycleMgr sees it settle.
 */
public class AppActivationMonitor implements IUIStateListener {
    public static AppActivationMonitor instance;
    public final List<AppActivationListener> listeners = new ArrayList<>();

    public interface AppActivationListener {
        void onAppActivated();

        void onAppInactivated();
    }

    public static synchronized AppActivationMonitor getInstance() {
        if (instance == null) {
            instance = new AppActivationMonitor();
            // The monitor registers only when it is first created, so it is never added to the
            // manager twice.
            ZmActivityLifecycleMgr.getInstance().addUIStateListener(instance);
        }
        return instance;
    }

    /**
     * A listener already present is skipped, so each one is told once per move.
     */
    public void addListener(AppActivationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppActivationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onUIMoveToBackgroundInStable() {
        // Walking a copy lets a listener remove itself, or others, during the callback without a
        // ConcurrentModificationException.
        for (AppActivationListener listener : new ArrayList<>(listeners)) {
            listener.onAppInactivated();
        }
    }

    @Override
    public void onUIMoveToForegroundInStable(Activity activity) {
        for (AppActivationListener listener : new ArrayList<>(listeners)) {
            listener.onAppActivated();
        }
    }
}
