package com.belrozo.videobox.confapp.meeting;

import android.content.Context;

import com.belrozo.videobox.confapp.ConfMgr;

import java.io.Serializable;

import us.zoom.videomeetings.R;

/**
 * A host's request to promote a webinar attendee to panelist (promote) or to change a panelist
 * back to attendee, and what the screens waiting for its outcome say.
 */
public class PromoteOrDowngradeItem implements Serializable {
    public final long userId;
    public final String screenName;
    public final boolean promote;

    public PromoteOrDowngradeItem(long userId, String screenName, boolean promote) {
        this.userId = userId;
        this.screenName = screenName;
        this.promote = promote;
    }

    /**
     * Asks the meeting engine, and returns what the waiting screen says: that it waits, or the
     * failure when the engine refuses.
     */
    public String request(Context context) {
        boolean asked = promote ? ConfMgr.getInstance().promotePanelist(userId) : ConfMgr.getInstance().downgradeToAttendee(userId);
        return asked ? context.getString(promote ? R.string.zm_msg_promoting_panelist : R.string.zm_msg_downgrading_attendee, screenName)
                : resultText(context, -1);
    }

    /** The engine's result: 0 done, any other value failed. */
    public String resultText(Context context, long result) {
        if (result != 0) {
            return context.getString(R.string.zm_msg_role_change_failed, screenName);
        }
        return context.getString(promote ? R.string.zm_msg_promoted_panelist : R.string.zm_msg_downgraded_attendee, screenName);
    }

    public String declinedText(Context context) {
        return context.getString(R.string.zm_msg_promote_declined, screenName);
    }
}
