/*
 * Keeps a weak reference to a fragment so the record does not hold the fragment in memory, and
 * reads the fragment or its arguments back on demand.
 */
package us.zoom.androidlib.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class ZMFragmentBackRecord {
    public WeakReference<Fragment> fragmentWeakReference;

    public ZMFragmentBackRecord(Fragment fragment) {
        this.fragmentWeakReference = new WeakReference<>(fragment);
    }

    public Bundle getArgs() {
        if (fragmentWeakReference == null) {
            return null;
        }
        Fragment fragment = fragmentWeakReference.get();
        // Null here can mean either that the fragment was already garbage collected or that it has
        // no arguments.
        return fragment == null ? null : fragment.getArguments();
    }

    public Fragment getFragment() {
        if (fragmentWeakReference == null) {
            return null;
        }
        return fragmentWeakReference.get();
    }
}
