/*
 * Tracks a resumed state whose triggers depend on isInMultWindowMode. When it is true, onStart and
 * onStop mark resume and pause; otherwise onResume and onPause do. onResume skips the call when
 * already resumed, and onStop pauses only if still resumed.
 */
package us.zoom.androidlib.app;

public class ZmBaseNewFragment extends ZMFragment {
    public boolean mResumed;

    public void onRealResume() {
        mResumed = true;
    }

    public void onRealPause() {
        mResumed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInMultWindowMode()) {
            onRealResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mResumed) {
            onRealPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mResumed) {
            onRealResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isInMultWindowMode()) {
            onRealPause();
        }
    }

}
