/*
 * Shows and dismisses invitation alerts keyed by meeting number. show builds the text from the
 * inviter's screen name and the meeting number, then opens a LobbyAlertFragment under tag().
 * dismiss looks up the same tag, so both calls must pass the same meeting number.
 */
package com.belrozo.videobox.conference.ui.dialog;

import com.belrozo.videobox.fragment.LobbyAlertFragment;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * An invitation to another meeting, received during this one: who invites, to which meeting;
 * one per meeting number, closed when the invitation ends.
 */
public class InvitationDialogHelper {
    public static void show(ZMActivity activity, PTAppProtos.InvitationItem invitation) {
        String tag = tag(invitation.getMeetingNumber());
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), tag, null)) {
            LobbyAlertFragment.newInstanceWithMessage(activity.getString(R.string.zm_msg_invitation_received,
                    invitation.getFromUserScreenName(), invitation.getMeetingNumber()))
                    .show(activity.getSupportFragmentManager(), tag);
        }
    }

    public static void dismiss(ZMActivity activity, long meetingNumber) {
        ZMDialogFragment.dismiss(activity.getSupportFragmentManager(), tag(meetingNumber));
    }

    private static String tag(long meetingNumber) {
        // For example, meeting number 123 gives "Invitation123". Different numbers give different
        // tags, so shouldShow checks each meeting's alert separately.
        return "Invitation" + meetingNumber;
    }
}
