package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.videomeetings.R;

/**
 * Asks this client to share its pronouns with its name in the meeting.
 */
public class PronounsDialogHelper {
    public static final String TAG = "PronounsDialog";

    public static void show(FragmentManager fm) {
        LobbyAlertFragment.newInstance(R.string.zm_msg_share_pronouns, R.string.zm_title_share_pronouns).show(fm, TAG);
    }
}
