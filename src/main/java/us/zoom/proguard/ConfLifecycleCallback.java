package us.zoom.proguard;

/**
 * Told when the meeting activity starts and stops (see ConfActivityHelper.addConfStateCallback).
 */
public interface ConfLifecycleCallback {
    void onStart();

    void onStop();
}
