package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Why this client is out of the meeting (or its breakout room), as the engine tells it: the
 * meeting ended (by its host, its time limit, or as the webinar ended), this client was removed,
 * its breakout rooms ended, or it leaves its breakout room (boInfo, the room's name). callInfo is
 * the meeting's number, for the apps integrated with the call.
 */
public class LeaveCallInfo {
    public static final int ENDED_BY_HOST = 1;
    public static final int REMOVED = 2;
    public static final int EXPIRED = 3;
    public static final int WEBINAR_ENDED = 4;
    public static final int BO_ENDED = 5;
    public static final int LEAVE_BO = 6;

    public final int reason;
    public final String callInfo;
    @Nullable
    public final String boInfo;

    public LeaveCallInfo(int reason, String callInfo, @Nullable String boInfo) {
        this.reason = reason;
        this.callInfo = callInfo;
        this.boInfo = boInfo;
    }

    /** The meeting is over for everyone. */
    public boolean isCallEnd() {
        return reason == ENDED_BY_HOST || reason == EXPIRED || reason == WEBINAR_ENDED;
    }

    /** The meeting goes on without this client. */
    public boolean isCallLeave() {
        return reason == REMOVED;
    }

    public String getCallInfo() {
        return callInfo;
    }

    /** The tips over the meeting go with it; a move between rooms keeps them. */
    public boolean isDismissTips() {
        return reason != BO_ENDED && reason != LEAVE_BO;
    }

    public boolean isEndedByHost() {
        return reason == ENDED_BY_HOST;
    }

    public boolean isRemoved() {
        return reason == REMOVED;
    }

    public boolean isExpired() {
        return reason == EXPIRED;
    }

    public boolean isWebinarEnded() {
        return reason == WEBINAR_ENDED;
    }

    public boolean isBoEnded() {
        return reason == BO_ENDED;
    }

    @Nullable
    public String getBoInfo() {
        return boInfo;
    }
}
