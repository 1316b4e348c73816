package com.belrozo.videobox.dialog;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.videomeetings.R;

/**
 * The payer reminder of a free meeting: it ends at its time limit; when the original host left
 * and made this client host, it says so.
 */
public class ConfPromptDialog {
    public static LobbyAlertFragment newInstance(boolean isOriginHostLeftAndAssigned) {
        return LobbyAlertFragment.newInstance(isOriginHostLeftAndAssigned ? R.string.zm_msg_free_meeting_host_assigned
                : R.string.zm_msg_free_meeting_time_limit, R.string.zm_title_free_meeting);
    }
}
