package com.belrozo.videobox.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.home.TabletMeetingsFragment;

/**
 * Finds the home screen's fragments.
 */
public class HomeFragmentHelper {

    /** The meetings list among the manager's fragments, or null. */
    @Nullable
    public static TabletMeetingsFragment findMeetingsFragment(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof TabletMeetingsFragment) {
                return (TabletMeetingsFragment) fragment;
            }
        }
        return null;
    }
}
