package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ConfLifecycleCallback;

/**
 * What the meeting screen's parts ask of the meeting activity.
 */
public class ConfActivityHelper {

    /** Shows the leave panel of the container on the meeting activity. */
    public static void showLeaveUI(@Nullable ZMActivity activity, @NonNull ZmLeaveContainer container) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        container.show();
    }

    /** Tells callback each time the meeting activity starts and stops, until it is destroyed. */
    public static void addConfStateCallback(@NonNull ZMActivity activity, @NonNull final ConfLifecycleCallback callback) {
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    callback.onStart();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    callback.onStop();
                }
            }
        });
    }

    /** The meeting activity that a joined meeting opens. */
    public static Class<? extends ZMActivity> getConfActivityClass() {
        return ConfActivityNormal.class;
    }

    /** Runs the task on the meeting activity's main thread, unless the activity is going away. */
    public static void runOnActivity(@Nullable ZMActivity activity, @NonNull Runnable task) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(task);
    }
}
