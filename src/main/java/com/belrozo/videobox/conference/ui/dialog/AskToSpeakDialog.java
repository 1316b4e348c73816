/*
 * Builds a two-button alert reminding the user that they asked to speak; the positive button calls
 * the subclass's onUnmute, and the negative button calls onStayMuted. The default title and
 * message stay unless every check passes: the meeting is view-only, the local user is known, the
 * conference context is non-null and audio status 0 reports an audio type equal to 2. Only then is
 * the message rebuilt from one or both alternative texts, chosen by whether VoIP and telephony are
 * available.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Subclasses decide what unmuting does by implementing onUnmute; this class only builds the dialog
 * and wires the buttons.
 */
public abstract class AskToSpeakDialog extends ZMDialogFragment {

    public abstract void onUnmute();

    private void onStayMuted() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity context = getActivity();
        // Without a host activity there is no context for the builder, so the base class's empty
        // dialog is returned instead.
        if (context == null) {
            return createEmptyDialog();
        }

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context)
                .setTitle(R.string.zm_alert_remind_ask_speak_title_267230)
                .setMessage(R.string.zm_alert_remind_ask_speak_content_267230)
                .setPositiveButton(R.string.zm_btn_unmute,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onUnmute();
                            }
                        })
                .setNegativeButton(R.string.zm_btn_stay_muted_15294,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onStayMuted();
                            }
                        });
        // Each early return from here on keeps the default message that was set on the builder
        // above.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isViewOnlyMeeting()) {
            return builder.create();
        }

        CmmUser user = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (user == null) {
            return builder.create();
        }

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return builder.create();
        }

        ConfAppProtos.CmmAudioStatus audioStatus = MeetingUtils.getAudioStatus(0);
        if (audioStatus == null || audioStatus.getAudiotype() != 2) {
            return builder.create();
        }

        String voipMsg = getString(R.string.zm_alert_remind_ask_speak_content_1_267230);
        // The attendee ID of the local user is formatted into the second alternative text.
        String cnMsg = getString(R.string.zm_alert_remind_ask_speak_content_2_267230, user.getAttendeeID());
        boolean isVoipAvailable = !confContext.notSupportVoIP();
        // Telephony counts as available only when the view-only telephony user count is above zero
        // and the context does not report telephony as unsupported.
        boolean isCnAvailable = ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyTelephonyUserCount() > 0 && !confContext.notSupportTelephony();
        StringBuilder sb = new StringBuilder();
        // Example: with both available the message is the VoIP text, a blank line, then the
        // attendee text; with neither, nothing is appended and setMessage still replaces the
        // default text with this result.
        if (isVoipAvailable && isCnAvailable) {
            sb.append(voipMsg).append("\n\n");
            sb.append(cnMsg);
        } else if (isVoipAvailable){
            sb.append(voipMsg);
        } else if (isCnAvailable){
            sb.append(cnMsg);
        }
        builder.setMessage(sb.toString());
        return builder.create();
    }
}
