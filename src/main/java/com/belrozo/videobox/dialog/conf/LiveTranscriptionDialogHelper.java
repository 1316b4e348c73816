/*
 * Tells the host that a participant asked for live transcription, naming the requester.
 */
package com.belrozo.videobox.dialog.conf;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.LiveTranscriptionRequest;
import us.zoom.videomeetings.R;

/**
 * Tells the host that a participant asks for live transcription.
 */
public class LiveTranscriptionDialogHelper {
    public static void show(ZMActivity activity, LiveTranscriptionRequest request) {
        // The tag ends with the requester's userId, so requests from different users get separate
        // dialogs.
        LobbyAlertFragment.newInstanceWithMessage(activity.getString(R.string.zm_msg_live_transcription_request,
                request.getRequesterName())).show(activity.getSupportFragmentManager(), "LiveTranscriptionRequest" + request.userId);
    }
}
