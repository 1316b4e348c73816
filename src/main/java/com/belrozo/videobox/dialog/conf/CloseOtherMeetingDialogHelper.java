package com.belrozo.videobox.dialog.conf;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.videomeetings.R;

/**
 * Tells this client that it is in another meeting too, which it has to close to stay in this one.
 */
public class CloseOtherMeetingDialogHelper {
    public static final String TAG = "CloseOtherMeetingDialog";

    public static void show(FragmentManager fm) {
        LobbyAlertFragment.newInstance(R.string.zm_msg_close_other_meeting, R.string.zm_title_close_other_meeting).show(fm, TAG);
    }
}
