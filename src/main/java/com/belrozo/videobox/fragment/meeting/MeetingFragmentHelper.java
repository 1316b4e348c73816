package com.belrozo.videobox.fragment.meeting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.fragment.PromotePanelistDialog;
import com.belrozo.videobox.fragment.PromotePanelistFragment;

import us.zoom.proguard.ConfInnerMsg;

/**
 * What a meeting fragment hands on to the meeting's screens: a host's promote of a user to
 * panelist, or change back to attendee, is told to the open sheets (PROMOTE_OR_DOWNGRADE) and
 * shown by the screen that asks the engine and waits for the outcome: a dialog over the
 * fragment's screen, or a screen of its own within the meeting.
 */
public class MeetingFragmentHelper {
    private final Fragment fragment;

    public MeetingFragmentHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void handlePromoteOrDowngrade(PromoteOrDowngradeItem item, boolean asDialog) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ConfContextMgr.getInstance().sendInnerMsg(new ConfInnerMsg<>(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE, item.userId));
        if (asDialog) {
            PromotePanelistDialog.show(activity.getSupportFragmentManager(), item);
        } else {
            PromotePanelistFragment.show(activity, item);
        }
    }

    /** The helper keeps no state of its own: the waiting screens keep their request. */
    public void saveState(Bundle outState) {
    }

    public void restoreState(Bundle savedInstanceState) {
    }
}
