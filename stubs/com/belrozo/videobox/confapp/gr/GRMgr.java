/*
 * Stand-in for the meeting engine's green room (webinar backstage) manager (native, not rebuilt):
 * whether the meeting has a green room, its name, whether this client is in it, and whether the
 * webinar is on air while the backstage is open, kept in memory; while it has one, this client may
 * go in through its entrance, and its host may move everyone else (and itself, if it says so) into
 * the backstage or back to the webinar, or one user at a time (the backstage's list is told each
 * move); it keeps the notice the host left for the backstage while away.
 */
package com.belrozo.videobox.confapp.gr;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashSet;
import java.util.Set;

import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;

import us.zoom.proguard.UserEventsInfo;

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

    /** This client goes into the green room, if it may; the meeting screens are told. */
    public void joinGR() {
        if (canIJoinViaEntrance()) {
            inGR = true;
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS, new UserEventsInfo());
        }
    }

    /** The notice the backstage shows while the host is away, as the host wrote it; empty for none. */
    public String hostWillBeBackText = "";

    public String getHostWillBeBackText() {
        return hostWillBeBackText;
    }

    /** The node ids of the default instance's users, other than this client, in the backstage. */
    public final Set<Long> usersInGR = new HashSet<>();

    public void moveAllEnterGR(boolean includeSelf) {
        moveAll(true, includeSelf);
    }

    public void moveAllLeaveGR(boolean includeSelf) {
        moveAll(false, includeSelf);
    }

    /**
     * Only the host of a meeting with a backstage moves everyone in the meeting (not those in its
     * waiting room); the meeting screens are told the users changed.
     */
    private void moveAll(boolean enter, boolean includeSelf) {
        IConfInst conf = ConfInstMgr.getInstance().getBaseDefaultConfInst();
        CmmUser myself = conf.getMyself();
        if (!grEnable || myself == null || !myself.isHost()) {
            return;
        }
        for (CmmUser user : conf.getUserList().users) {
            if (user == myself || user.inSilentMode()) {
                continue;
            }
            if (enter) {
                usersInGR.add(user.getNodeId());
            } else {
                usersInGR.remove(user.getNodeId());
            }
        }
        if (includeSelf) {
            inGR = enter;
        }
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS, new UserEventsInfo());
    }

    /** Whether the meeting's user is in the backstage (this client, or another user the host moved there). */
    public boolean isUserInGR(long userId) {
        CmmUser myself = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
        return myself != null && myself.getNodeId() == userId ? inGR : usersInGR.contains(userId);
    }

    /**
     * The host moves a user of the meeting into the backstage or back to the webinar; the meeting
     * screens are told (ON_USER_UI_EVENTS of the backstage instance, type 4: event 2 the user is
     * there, 1 the user left it). False without a backstage, for an unknown user or one already so.
     */
    public boolean moveUserToGR(long userId, boolean enter) {
        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(userId);
        if (!grEnable || user == null || usersInGR.contains(userId) == enter) {
            return false;
        }
        if (enter) {
            usersInGR.add(userId);
        } else {
            usersInGR.remove(userId);
        }
        ConfViewOptions options = new ConfViewOptions(4, enter ? 2 : 1);
        options.getIds().add(userId);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_UI_EVENTS, options);
        return true;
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
