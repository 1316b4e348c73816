package com.belrozo.videobox.dialog;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.videomeetings.R;

/**
 * Tells a participant that the meeting is being recorded, and that staying in it means agreeing
 * to that.
 */
public class RecordingReminderDialog {
    public static LobbyAlertFragment newInstance() {
        return LobbyAlertFragment.newInstance(R.string.zm_msg_recording_reminder, R.string.zm_title_recording_reminder);
    }
}
