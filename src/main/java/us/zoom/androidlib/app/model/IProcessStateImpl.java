package us.zoom.androidlib.app.model;

import android.app.Activity;

/**
 * The process's handler of ZmActivityLifecycleMgr's notices: the process moving to front or
 * background, activities stopping, starting others, and user interaction.
 */
public interface IProcessStateImpl {
    void notifyMoveToBackground(Activity activity);

    void notifyMoveToFrontInStable(Activity activity);

    void onProcessMoveToBackground(Activity activity);

    void onProcessMoveToFront(Activity activity);

    void onAfterStartActivity(Activity activity);

    void onUserInteraction();
}
