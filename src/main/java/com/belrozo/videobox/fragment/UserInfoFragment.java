/*
 * Shows the join-as name and email in a text-only LobbyAlertFragment under TAG. The
 * zm_msg_join_webinar_as string is formatted with both values through the application instance.
 */
package com.belrozo.videobox.fragment;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.videomeetings.R;

/**
 * The name and email this client joins the webinar with.
 */
public class UserInfoFragment {
    public static final String TAG = "UserInfoFragment";

    public static void show(FragmentManager fm, String screenName, String email) {
        LobbyAlertFragment.newInstanceWithMessage(VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_msg_join_webinar_as, screenName, email)).show(fm, TAG);
    }
}
