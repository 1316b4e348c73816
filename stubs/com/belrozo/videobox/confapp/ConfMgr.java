/*
 * Stand-in for the meeting engine's conference manager (native, not rebuilt): the joined meeting
 * of the default conference instance, left by this client or ended by its host, and who hosts it.
 * The host mutes users and removes them; anyone mutes or unmutes itself. In a webinar the host
 * promotes a view-only attendee to panelist, which the attendee accepts or declines (answerPromotion,
 * the attendee's own client), and changes a panelist back to attendee; each outcome is told to the
 * meeting screens as UI commands (CONF_CMD_STATUS_CHANGED 121 promoted, 122 changed to attendee,
 * with result 0; PROMOTE_CONFIRM_RECEIVE_FAILED with the user who declined).
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;

import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.proguard.RaiseHandData;

public class ConfMgr implements IConfStatus {
    /** User command the engine reports when the host changed. */
    public static final int CMD_HOST_CHANGED = 1;
    private static final ConfMgr instance = new ConfMgr();

    public static ConfMgr getInstance() {
        return instance;
    }

    private static ZmDefaultConfInst conf() {
        return (ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst();
    }

    @Override
    public CmmUser getMyUserWithoutLock() {
        return conf().getMyself();
    }

    /** This client leaves the meeting: its instance drops the meeting and its users. */
    public void leaveConference() {
        conf().releaseConfResource();
    }

    /** The host ends the meeting for everyone; refused (false) for anyone else. */
    public boolean endConference() {
        CmmUser myself = conf().getMyself();
        if (myself == null || !myself.isHost()) {
            return false;
        }
        conf().releaseConfResource();
        return true;
    }

    /**
     * The user with this node id becomes the meeting's host and the host before it an attendee;
     * the meeting screens are told (CMD_HOST_CHANGED, HOST_CHANGE). False, and nothing changes,
     * when no such user is in the meeting.
     */
    public boolean assignHost(long userId) {
        CmmUser newHost = conf().getUserById(userId);
        if (newHost == null) {
            return false;
        }
        boolean changed = !newHost.isHost();
        for (CmmUser user : conf().getUserList().users) {
            user.host = user == newHost;
        }
        ConfStateDispatcher.getInstance().dispatchUserCmd(CMD_HOST_CHANGED, new RaiseHandData(conf().getConfinstType(), userId));
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.HOST_CHANGE, new HostChangeInfo(changed, newHost == conf().getMyself()));
        return true;
    }

    /** User command the engine reports when a user's audio status changed. */
    public static final int CMD_AUDIO_STATUS = 10;
    /** Attendees asked to become panelists who have not answered yet. */
    private final HashSet<Long> promotionsAsked = new HashSet<>();

    private static boolean iAmHost() {
        CmmUser myself = conf().getMyself();
        return myself != null && myself.isHost();
    }

    /** The host mutes anyone, a user mutes or unmutes itself; false, and nothing changes, otherwise. */
    public boolean muteUser(long userId, boolean mute) {
        CmmUser user = conf().getUserById(userId);
        boolean self = userId == conf().myNodeId;
        if (user == null || !(self || (mute && iAmHost()))) {
            return false;
        }
        user.audioStatus.isMuted = mute;
        ConfStateDispatcher.getInstance().dispatchUserCmd(CMD_AUDIO_STATUS, new AudioStatusEvent(conf().getConfinstType(), userId));
        return true;
    }

    /** The host removes another user from the meeting. */
    public boolean expelUser(long userId) {
        CmmUser user = conf().getUserById(userId);
        if (user == null || !iAmHost() || userId == conf().myNodeId) {
            return false;
        }
        conf().getUserList().users.remove(user);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS, new UserEventsInfo());
        return true;
    }

    /** The webinar's host asks a view-only attendee to become a panelist. */
    public boolean promotePanelist(long userId) {
        CmmUser user = conf().getUserById(userId);
        if (user == null || !user.isViewOnlyUser() || !iAmHost() || !conf().getConfContext().isWebinar()) {
            return false;
        }
        return promotionsAsked.add(userId);
    }

    /** The attendee's client answers the host's request; false when it was not asked. */
    public boolean answerPromotion(long userId, boolean accept) {
        if (!promotionsAsked.remove(userId)) {
            return false;
        }
        if (!accept) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED, userId);
            return true;
        }
        conf().getUserById(userId).viewOnly = false;
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new ConfCmdEvent(1, 121, 0));
        return true;
    }

    /** The webinar's host makes a panelist (not the host) a view-only attendee again. */
    public boolean downgradeToAttendee(long userId) {
        CmmUser user = conf().getUserById(userId);
        if (user == null || user.isViewOnlyUser() || user.isHost() || !iAmHost() || !conf().getConfContext().isWebinar()) {
            return false;
        }
        user.viewOnly = true;
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new ConfCmdEvent(1, 122, 0));
        return true;
    }
}
