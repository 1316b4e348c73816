/*
 * Shows a waiting-room tip with a title and two buttons. The left button calls the subclass's
 * onLeftButtonClicked; the right one admits the first user in the client on-hold list and closes
 * the tip. setTitleAndButtons fills in the title and shows the admit button only when the given
 * status matches admitType. A tip rebuilt from saved state dismisses itself on resume; otherwise,
 * when spoken feedback is on, focus and an accessibility event go to the title's container.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.List;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.proguard.BOStatusUtil;
import us.zoom.videomeetings.R;

public abstract class WaitingRoomDialog extends ZMTipFragment {

    /**
     * Set only from a saved-instance bundle in onCreateTip; a non-null value makes onResume
     * dismiss the tip.
     */
    public SparseArray<Parcelable> tipState = null;

    public TextView titleText;
    public Button leftButton;
    public Button rightButton;
    public View joinLayout;
    /**
     * Compared against the admitStatus passed to setTitleAndButtons to decide whether the admit
     * button appears.
     */
    public int admitType = 1;

    public static void onAdmitClicked(WaitingRoomDialog dialog) {
        dialog.admitFirstOnHoldUser();
    }

    /**
     * Admits only the first on-hold user. When BOStatusUtil.isInBOMeeting() is true, a different
     * command code is sent. With an empty list or a null first entry nothing is sent. The tip is
     * dismissed in every case.
     */
    private void admitFirstOnHoldUser() {
        // The list is read from getDefaultConfInst, while the admit command is sent through
        // getBaseDefaultConfInst.
        List<CmmUser> waitingRoomUserList = ConfInstMgr.getInstance().getDefaultConfInst().getClientOnHoldUserList();
        if (!waitingRoomUserList.isEmpty()) {
            CmmUser user = waitingRoomUserList.get(0);
            if (user != null) {
                if (BOStatusUtil.isInBOMeeting()) {
                    ConfInstMgr.getInstance().getBaseDefaultConfInst().handleUserCmd(49, user.getNodeId());
                } else {
                    ConfInstMgr.getInstance().getBaseDefaultConfInst().handleUserCmd(48, user.getNodeId());
                }
            }
        }
        dismiss();
    }

    public abstract void onLeftButtonClicked();

    public void setTitleAndButtons(String onHoldUserName, int admitStatus) {
        // Does nothing unless onCreateTip has bound all four views and the fragment is attached
        // with a context. A call made before onCreateTip is silently ignored.
        if (this.titleText != null && this.leftButton != null && this.rightButton != null && this.joinLayout != null && getContext() != null && isAdded()) {
            this.titleText.setText(onHoldUserName);
            // 0 is View.VISIBLE: the left button is always shown with its fixed label.
            this.leftButton.setVisibility(0);
            this.leftButton.setText(R.string.zm_waiting_room_entered_btn_153844);
            // The admit button shows only when admitStatus equals admitType, which starts as 1.
            // Its label differs when BOStatusUtil.isInBOMeeting() is true.
            if (admitStatus == this.admitType) {
                this.rightButton.setVisibility(0);
                Button button = this.rightButton;
                int i = R.string.zm_btn_admit;
                if (BOStatusUtil.isInBOMeeting()) {
                    i = R.string.zm_btn_admit_224697;
                }
                button.setText(i);
            } else {
                // 8 is View.GONE, so the hidden admit button also takes up no space in the layout.
                this.rightButton.setVisibility(8);
            }
        }
    }

    public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.zm_join_waiting_layout, null);
        if (savedInstanceState != null) {
            // Keeps the restored array; its presence alone later triggers dismissal in onResume.
            this.tipState = savedInstanceState.getSparseParcelableArray("tipState");
        }
        this.titleText = (TextView) layout.findViewById(R.id.joinTitle);
        this.leftButton = (Button) layout.findViewById(R.id.joinLeftBtn);
        this.rightButton = (Button) layout.findViewById(R.id.joinRightBtn);
        this.joinLayout = layout.findViewById(R.id.zmJoinLayout);
        Button button = this.leftButton;
        // A button missing from the layout gets no listener, and setTitleAndButtons then stays a
        // no-op.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    WaitingRoomDialog.this.onLeftButtonClicked();
                }
            });
        }
        Button button2 = this.rightButton;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    WaitingRoomDialog.onAdmitClicked(WaitingRoomDialog.this);
                }
            });
        }
        ZMTip waitingRoomTip = new ZMTip(context);
        waitingRoomTip.setBackgroundColor(getResources().getColor(R.color.zm_white));
        waitingRoomTip.setBorderColor(17170445);
        waitingRoomTip.addView(layout);
        waitingRoomTip.setOverlyingType(0);
        waitingRoomTip.setShadow(4.0f, 0, 0, context.getResources().getColor(R.color.zm_transparent));
        return waitingRoomTip;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // A tip rebuilt from saved state closes itself instead of reappearing.
        if (this.tipState != null) {
            dismiss();
        } else if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(getActivity())) {
            TextView textView = this.titleText;
            if (textView != null && (textView.getParent() instanceof LinearLayout)) {
                LinearLayout parent = (LinearLayout) this.titleText.getParent();
                parent.requestFocus();
                parent.sendAccessibilityEvent(8);
            }
        }
    }
}
