package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.videomeetings.R;

/**
 * Tells this client that it cannot unmute itself: the host muted it and does not let participants
 * unmute themselves.
 */
public class CannotUnmuteDialogHelper {
    public static final String TAG = "CannotUnmuteDialog";

    public static void show(FragmentManager fm) {
        LobbyAlertFragment.newInstance(R.string.zm_msg_cannot_unmute, R.string.zm_title_cannot_unmute).show(fm, TAG);
    }
}
