package us.zoom.androidlib.app.model;

import android.app.Activity;

/**
 * Told by ZmActivityLifecycleMgr when the app's UI has settled in the foreground or the background.
 */
public interface IUIStateListener {
    void onUIMoveToBackgroundInStable();

    void onUIMoveToForegroundInStable(Activity activity);
}
