package us.zoom.proguard;

/**
 * Told when the meeting activity starts, resumes, pauses and stops (see
 * ConfActivityHelper.addConfStateCallback); each is empty unless overridden.
 */
public interface ConfLifecycleCallback {
    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }
}
