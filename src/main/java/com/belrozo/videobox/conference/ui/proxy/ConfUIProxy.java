/*
 * Serves as the base of every conference UI proxy, holding a weak reference to the attached
 * activity and two observer registries that release empties and clears.
 */
package com.belrozo.videobox.conference.ui.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.app.ZMActivity;

public abstract class ConfUIProxy {
    /**
     * Subclasses register their live data observers here so that release removes them together.
     */
    public ConfAppIconLiveData liveDataManager = new ConfAppIconLiveData();
    public ConfAppIconLiveData confLiveData = new ConfAppIconLiveData();
    @Nullable
    public WeakReference<ZMActivity> activityRef;

    public ConfUIProxy() {
    }

    public void release() {
        liveDataManager.removeAllObservers();
        confLiveData.removeAllObservers();
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    public void attach(@NonNull ZMActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Nullable
    public ZMActivity getActivity() {
        // Returns null before attach, after release, or once the activity has been garbage
        // collected.
        return activityRef == null ? null : activityRef.get();
    }

    public abstract String getLogTag();
}
