/*
 * Adds explicit calls that resume or stop the fragment on demand, alongside the automatic handling
 * inherited from ZmBaseNewFragment. performResume and performPageStop flip mResumed through
 * onRealResume and onRealPause and push the matching event to the fragment's view lifecycle
 * registry. Each returns false and does nothing when the fragment is already in the requested
 * state.
 */
package us.zoom.androidlib.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;

public abstract class ZmMvvmViewPageFragment extends ZmBaseNewFragment {

    public abstract String getTAG();

    @Override
    public void onRealResume() {
        super.onRealResume();
        ZMLog.d(getTAG(), "onRealResume: ");
    }

    @Override
    public void onRealPause() {
        super.onRealPause();
        ZMLog.d(getTAG(), "onRealPause: ");
    }

    public boolean performResume() {
        ZMLog.d(getTAG(), "performResume mResumed=%b", mResumed);
        if (!mResumed) {
            onRealResume();
            // The registry may be null; then only the resumed flag changes, and true is still
            // returned.
            LifecycleRegistry lifecycle = ZmUIUtils.getFragmentViewLifecycleRegistry(this);
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean performPageStop() {
        ZMLog.d(getTAG(), "performPageStop mResumed=%b", mResumed);
        if (mResumed) {
            onRealPause();
            LifecycleRegistry lifecycle = ZmUIUtils.getFragmentViewLifecycleRegistry(this);
            if (lifecycle != null) {
                // Sends ON_STOP rather than ON_PAUSE, so the view lifecycle steps down to the
                // created state.
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
            return true;
        } else {
            return false;
        }
    }
}
