package com.belrozo.videobox.fragment.tablet.home;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.HomeFragmentHelper;

/**
 * Finds the tablet home's parts.
 */
public class TabletHomeHelper {

    /** What hears of scheduled meetings in this manager: its meetings list, or null. */
    @Nullable
    public static TabletHomeCallback getHomeCallback(FragmentManager fm) {
        return HomeFragmentHelper.findMeetingsFragment(fm);
    }
}
