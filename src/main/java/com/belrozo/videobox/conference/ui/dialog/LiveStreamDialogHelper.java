/*
 * Builds a message from the meeting's live stream info and URL, shows it as a lobby alert dialog
 * and returns the dialog so the caller can keep or dismiss it.
 */
package com.belrozo.videobox.conference.ui.dialog;

import com.belrozo.videobox.fragment.LobbyAlertFragment;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Where the meeting is live streamed, from the status row's live stream indicator.
 */
public class LiveStreamDialogHelper {
    public static ZMDialogFragment show(ZMActivity activity) {
        // The string resource takes the stream info first and the URL second as its format
        // arguments.
        LobbyAlertFragment dialog = LobbyAlertFragment.newInstanceWithMessage(activity.getString(
                R.string.zm_msg_live_stream_at, MeetingUtils.getLiveStreamInfo(), MeetingUtils.getLiveStreamUrl()));
        // The tag is this helper's class name, which is the key for looking the dialog up in the
        // fragment manager.
        dialog.show(activity.getSupportFragmentManager(), LiveStreamDialogHelper.class.getName());
        return dialog;
    }
}
