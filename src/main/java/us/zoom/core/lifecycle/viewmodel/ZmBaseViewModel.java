/*
 * Abstract ViewModel that also receives lifecycle callbacks through ZmLifecycleObserver. Each hook
 * here only logs under the subclass's getTag(), so subclasses override just the ones they need.
 */
package us.zoom.core.lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.ZmLifecycleObserver;

public abstract class ZmBaseViewModel extends ViewModel implements ZmLifecycleObserver {

    public abstract String getTag();

    @Override
    public void onCleared() {
        super.onCleared();
        ZMLog.d(getTag(), "onCleared");
    }

    @Override
    public void onAny(LifecycleOwner hostOwner, Lifecycle.Event event) {
        // hostOwner must be non-null, because its class name is read for the log line.
        ZMLog.d(getTag(), "onAny owner=%s event=%s", hostOwner.getClass().getName(), event.name());
    }

    @Override
    public void onCreate() {
        ZMLog.d(getTag(), "onCreate");
    }

    @Override
    public void onStart() {
        ZMLog.d(getTag(), "onStart");
    }

    @Override
    public void onResume() {
        ZMLog.d(getTag(), "onResume");
    }

    @Override
    public void onPause() {
        ZMLog.d(getTag(), "onPause");
    }

    @Override
    public void onStop() {
        ZMLog.d(getTag(), "onStop");
    }

    @Override
    public void onDestroy() {
        ZMLog.d(getTag(), "onDestroy");
    }
}
