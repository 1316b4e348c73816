/*
 * Stand-in for the meeting engine's conference manager (native, not rebuilt): the joined meeting
 * of the default conference instance, left by this client or ended by its host, and who hosts it.
 * It also plays what the meeting's host (another client) and the network do to this client, and
 * tells the meeting screens through ConfStateDispatcher: the host ends the meeting (attendees go
 * to its post-meeting page when it has one), removes or renames a user; the meeting fails with an
 * error, or its connection drops and is restored, or is given up after RECONNECT_TIMEOUT_MS; the
 * sign-in that lets this client hold the meeting expires. This client, as host, suspends the
 * participants' activities (all muted, video stopped).
 */
package com.belrozo.videobox.confapp;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.LeaveCallInfo;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.UserEventsInfo;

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

    /** User command the engine reports when a user's name changed. */
    public static final int CMD_USER_NAME_CHANGED = 46;
    /** Conference command the engine reports when the meeting failed, with the error code. */
    public static final int CMD_CONF_FAIL = 2;
    /** How long the engine tries to get a dropped connection back. */
    public static final long RECONNECT_TIMEOUT_MS = 30000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reconnectTimeout = new Runnable() {
        @Override
        public void run() {
            String meetingNumber = String.valueOf(conf().getConfContext().getMeetingNumber());
            conf().releaseConfResource();
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.CALL_TIME_OUT, meetingNumber);
        }
    };

    /**
     * The host ends the meeting for everyone: this client is out of it, and goes to the meeting's
     * post-meeting page (JUMP_TO_EXTERNAL_URL) or is told the host ended it (LEAVE_CALL_WITH_INFO).
     */
    public void endConferenceByHost() {
        String meetingNumber = String.valueOf(conf().getConfContext().getMeetingNumber());
        String postMeetingUrl = conf().defaultConfContext.postMeetingUrl;
        conf().releaseConfResource();
        if (postMeetingUrl != null) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.JUMP_TO_EXTERNAL_URL, postMeetingUrl);
        } else {
            ConfStateDispatcher.getInstance().dispatch(LeaveLiveDataType.LEAVE_CALL_WITH_INFO,
                    new LeaveCallInfo(LeaveCallInfo.ENDED_BY_HOST, meetingNumber, null));
        }
    }

    /** The host removes a user: this client is out of the meeting and told why; another user just goes. */
    public boolean removeUserByHost(long userId) {
        CmmUser user = conf().getUserById(userId);
        if (user == null) {
            return false;
        }
        if (user == conf().getMyself()) {
            String meetingNumber = String.valueOf(conf().getConfContext().getMeetingNumber());
            conf().releaseConfResource();
            ConfStateDispatcher.getInstance().dispatch(LeaveLiveDataType.LEAVE_CALL_WITH_INFO,
                    new LeaveCallInfo(LeaveCallInfo.REMOVED, meetingNumber, null));
        } else {
            conf().getUserList().users.remove(user);
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS, new UserEventsInfo());
        }
        return true;
    }

    /** The host renames a user; the meeting screens are told (CMD_USER_NAME_CHANGED). */
    public boolean renameUserByHost(long userId, String screenName) {
        CmmUser user = conf().getUserById(userId);
        if (user == null) {
            return false;
        }
        user.screenName = screenName;
        ConfStateDispatcher.getInstance().dispatchUserCmd(CMD_USER_NAME_CHANGED, new RaiseHandData(conf().getConfinstType(), userId));
        return true;
    }

    /** The meeting fails for this client with the engine's error code: it is out of it (CMD_CONF_FAIL). */
    public void failConference(int errorCode) {
        handler.removeCallbacks(reconnectTimeout);
        conf().releaseConfResource();
        ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_CONF_FAIL, (long) errorCode);
    }

    /**
     * The meeting's connection drops: the meeting screens show it connecting again; after
     * RECONNECT_TIMEOUT_MS without it back, the engine gives up (CALL_TIME_OUT, with the meeting's
     * number) and this client is out of the meeting.
     */
    public void loseConnection() {
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, ZmConfViewMode.CALL_CONNECTING_VIEW);
        handler.removeCallbacks(reconnectTimeout);
        handler.postDelayed(reconnectTimeout, RECONNECT_TIMEOUT_MS);
    }

    /** The dropped connection is back: the connecting tone stops and the meeting shows again. */
    public void restoreConnection() {
        handler.removeCallbacks(reconnectTimeout);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE, true);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, ZmConfViewMode.CONF_VIEW);
    }

    /** The sign-in that lets this client hold the meeting expires: it can't go on (CONF_CANNOT_START_TOKENEXPIRE). */
    public void expireToken() {
        conf().releaseConfResource();
        ConfStateDispatcher.getInstance().dispatch(LeaveLiveDataType.CONF_CANNOT_START_TOKENEXPIRE, true);
    }

    /**
     * This client, as host, suspends the participants' activities: everyone else is muted and
     * their video stops; the meeting screens are told (SUSPEND_MEETING_RECEIVED). Refused (false)
     * for anyone but the host.
     */
    public boolean suspendParticipantActivities() {
        CmmUser myself = conf().getMyself();
        if (myself == null || !myself.isHost()) {
            return false;
        }
        for (CmmUser user : conf().getUserList().users) {
            if (user != myself) {
                user.audioStatus.isMuted = true;
                user.videoStatus.isSending = false;
            }
        }
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.SUSPEND_MEETING_RECEIVED, true);
        return true;
    }
}
