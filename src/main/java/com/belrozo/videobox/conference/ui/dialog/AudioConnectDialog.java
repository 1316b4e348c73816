/*
 * Shows a cancelable dialog about the local user's audio connection, with raise-hand and cancel
 * buttons. onCreateDialog reads the user id from the arguments, inflates the themed content and
 * fills it from the local user through updateAudioStatus; refreshMyself fills it again later.
 * Raise hand sends the raise-hand user command for the stored id and then closes the dialog, and
 * cancel only closes it. dismissIfNeeded closes it in silent mode or while presenting to a room,
 * and onConfUserEvent watches the local user's raise-hand state.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMSpanny;
import us.zoom.proguard.RaiseHandData;
import us.zoom.videomeetings.R;

public class AudioConnectDialog extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Key of the argument that onCreateDialog copies into userId, which is the target of the
     * raise-hand command.
     */
    public static final String ARG_USER_ID = "arg_user_id";

    /**
     * Stays -1 until onCreateDialog runs. A Bundle without the key makes it 0, since getLong
     * defaults to 0.
     */
    public long userId = -1;

    /**
     * audio connected icon
     */
    public View audioConnectedIcon;

    /**
     * title
     */
    public TextView titleView;

    /**
     * message
     */
    public TextView messageView;

    /**
     * raise hand button
     */
    public Button raiseHandButton;

    public AudioConnectDialog() {
        // Cancelable from the constructor on, so the back key can still close the dialog even
        // though outside touches are turned off in onCreateDialog.
        setCancelable(true);
    }

    private View createContentView() {
        // The layout is inflated through a themed wrapper so its views take the material dialog
        // style rather than the activity theme.
        Context context = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View contentView = View.inflate(context, R.layout.zm_alert_connect_audio, null);

        audioConnectedIcon = contentView.findViewById(R.id.imgAudioConnected);
        titleView = (TextView) contentView.findViewById(R.id.txtTitle);
        messageView = (TextView) contentView.findViewById(R.id.txtMsg);
        raiseHandButton = (Button) contentView.findViewById(R.id.btRaiseHand);
        raiseHandButton.setOnClickListener(this);
        View cancelButton = contentView.findViewById(R.id.btCancel);
        cancelButton.setOnClickListener(this);

        // The status views are filled only when a local user exists; otherwise they keep their
        // layout defaults.
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (myself != null) {
            updateAudioStatus(myself);
        }
        return contentView;
    }

    private void updateAudioStatus(CmmUser user) {
        // Only audio type 2 takes the not-connected branch. Any other value shows the connected
        // title and message in green, a bold raise-hand button and the connected icon.
        if (MeetingUtils.getAudioType(0) != 2) {
            titleView.setText(R.string.zm_title_audio_connected_45416);
            messageView.setText(R.string.zm_msg_audio_connected_45416);
            raiseHandButton.setTextColor(getResources().getColorStateList(R.color.zm_popitem_btn_color));
            titleView.setTextColor(getResources().getColor(R.color.zm_green));
            raiseHandButton.setTypeface(null, Typeface.BOLD);
            audioConnectedIcon.setVisibility(View.VISIBLE);
            return;
        }

        titleView.setText(R.string.zm_title_audio_not_connected_45416);
        // The attendee id is wrapped in # marks so that exact substring can be found inside the
        // formatted message; attendee 123 becomes #123#.
        String strItemAttendIdHighlight = "#" + user.getAttendeeID() + "#";
        ZMSpanny spanny = new ZMSpanny(
                getString(R.string.zm_msg_audio_not_connected_45416, strItemAttendIdHighlight));
        // The marked id is drawn bold, black and 15 dp high, since the true flag makes
        // AbsoluteSizeSpan use dip units.
        Object[] spans = {
                new StyleSpan(Typeface.BOLD),
                new ForegroundColorSpan(Color.BLACK),
                new AbsoluteSizeSpan(15, true)
        };
        spanny.setSpans(strItemAttendIdHighlight, spans);
        messageView.setText(spanny);
        raiseHandButton.setTextColor(getResources().getColorStateList(R.color.zm_disable_text_color));
        titleView.setTextColor(getResources().getColor(R.color.zm_black));
        raiseHandButton.setTypeface(null, Typeface.NORMAL);
        audioConnectedIcon.setVisibility(View.GONE);
    }

    private void raiseHand() {
        // 41: raise hand user command
        if (ConfInstMgr.getInstance().getBaseDefaultConfInst().handleUserCmd(41, userId)
                && ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            ZmAccessibilityUtils.announceForAccessibilityCompat(raiseHandButton,
                    R.string.zm_description_msg_myself_already_raise_hand_17843);
        }
    }

    /**
     * Closes the dialog once the local user's hand is raised.
     */
    public void onConfUserEvent(RaiseHandData confUserEvent) {
        // The status is looked up by the event's conference instance type; if there is none, the
        // event is ignored.
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(confUserEvent.getConfInstType());
        if (confStatus == null) {
            return;
        }
        if (confStatus.isMyself(confUserEvent.getUserId())) {
            CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
            if (user == null) {
                return;
            }
            // Only a raised hand closes the dialog; an event that leaves the hand down keeps it
            // open.
            if (user.getRaiseHandState()) {
                dismiss();
            }
        }
    }

    public void refreshMyself() {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        // The default conference status acts as the gate, while the user itself is read from the
        // current conference instance.
        if (ConfInstMgr.getInstance().getDefaultConfStatus() == null) {
            return;
        }

        CmmUser user = confInst.getMyself();
        if (user == null) {
            return;
        }
        updateAudioStatus(user);
    }

    public void dismissIfNeeded() {
        if (MeetingUtils.isInSilentMode() || MeetingUtils.isPresentingToRoom()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The raise-hand id sends the command and then falls through to dismiss, the cancel id
        // only dismisses, and any other view returns without closing.
        int id = v.getId();
        if (id == R.id.btRaiseHand) {
            raiseHand();
        } else if (id != R.id.btCancel) {
            return;
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity or arguments, an empty dialog from the base class is returned
        // instead of the content.
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        userId = args.getLong(ARG_USER_ID);
        View contentView = createContentView();
        if (contentView == null) {
            return createEmptyDialog();
        }
        Dialog dialog = new ZMAlertDialog.Builder(activity)
                .setTheme(R.style.ZMDialog_Material_Transparent)
                .setView(contentView)
                .create();
        // Touches outside the dialog do not close it, so only its buttons, the back key or the
        // dismiss calls above can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
