/*
 * Stand-in for the meeting engine's green room (webinar backstage) manager (native, not rebuilt):
 * whether the meeting has a green room, its name, whether this client is in it, and whether the
 * webinar is on air while the backstage is open, kept in memory; while it has one, this client may
 * go in through its entrance.
 */
package com.belrozo.videobox.confapp.gr;

public class GRMgr {
    private static final GRMgr instance = new GRMgr();
    public boolean inGR;
    public boolean grEnable;
    public String greenRoomName = "";
    public boolean backstageOnAir;

    public static GRMgr getInstance() {
        return instance;
    }

    /** A backstage user's id in the webinar: users keep their node id in every instance. */
    public long transformGRUserToWebinarUser(long userId) {
        return userId;
    }

    public boolean isInGR() {
        return inGR;
    }

    public boolean isGREnable() {
        return grEnable;
    }

    public String getGreenRoomName() {
        return greenRoomName;
    }

    public boolean isBackstageOnAir() {
        return backstageOnAir;
    }

    /** Whether this client may go into the green room now: it has one and this client is not in it. */
    public boolean canIJoinViaEntrance() {
        return grEnable && !inGR;
    }

    /** This client goes into the green room, if it may. */
    public void joinGR() {
        if (canIJoinViaEntrance()) {
            inGR = true;
        }
    }

    /** How many times the backstage guide was shown; it is shown up to twice. */
    public int greenRoomGuidePromptCount;
    /** Whether this client has seen the tip on moving between the backstage and the webinar. */
    public boolean joinWebinarTipShown, joinBackstageTipShown;

    public boolean needShowBackstageGuide() {
        return grEnable;
    }

    public boolean needPromptGreenRoomGuide() {
        return greenRoomGuidePromptCount < 2;
    }

    public void increaseGreenRoomGuidePromptCount() {
        greenRoomGuidePromptCount++;
    }

    public boolean needShowJoinWebinarTip() {
        return !joinWebinarTipShown;
    }

    public boolean needShowJoinBackstageTip() {
        return !joinBackstageTipShown;
    }
}
