/*
 * Stand-in for the meeting engine's conference manager (native, not rebuilt): the joined meeting
 * of the default conference instance, left by this client or ended by its host, and who hosts it:
 * when the host leaves, another participant takes the role and this client may claim it back with
 * the meeting's host key, which is checked later on the main thread (a wrong key is refused). It
 * also runs the meeting's real-name check: a code sent by SMS to the phone number given (kept in
 * realNameSmsCode, as the phone would show it) that this client enters. The host mutes users and
 * removes them; anyone mutes or unmutes itself. In a webinar the host promotes a view-only
 * attendee to panelist, which the attendee accepts or declines (answerPromotion, the attendee's
 * own client), and changes a panelist back to attendee; each outcome is told to the meeting
 * screens as UI commands (CONF_CMD_STATUS_CHANGED 121 promoted, 122 changed to attendee, with
 * result 0; PROMOTE_CONFIRM_RECEIVE_FAILED with the user who declined).
 * It also plays what the meeting's host (another client) and the network do to this client, and
 * tells the meeting screens through ConfStateDispatcher: the host ends the meeting (attendees go
 * to its post-meeting page when it has one), removes or renames a user; the meeting fails with an
 * error, or its connection drops and is restored, or is given up after RECONNECT_TIMEOUT_MS; the
 * sign-in that lets this client hold the meeting expires. This client, as host, suspends the
 * participants' activities (all muted, video stopped). The host makes users co-hosts or takes
 * that back. A participant may report the meeting to its account's owner (counted in reports).
 * The engine may have the meeting screen run its device test (CMD_AUTO_SHOW_DEVICE_WIZARD). The
 * host turns its immersive view on (with its template, which the template engine's data keeps) or
 * off; the meeting screens are told (IMMERSE_MODE_ENABLE, IMMERSE_MODE_DISABLE).
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveDataMgr;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomTemplate;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.Locale;
import java.util.Random;


import java.util.HashSet;

import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.CoHostChangeInfo;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.VerifyMeetingInfoResult;
import us.zoom.proguard.LeaveCallInfo;

public class ConfMgr implements IConfStatus {
    /** User command the engine reports when the host changed. */
    public static final int CMD_HOST_CHANGED = 1;
    /** User command prompting this client to reclaim the host role. */
    public static final int CMD_USER_PROMPT_RECLAIM_HOST = 95;
    /** Conference command with the host key check's result: 0 verified, 1 not. */
    public static final int CMD_CONF_VERIFY_HOSTKEY_STATUS = 118;
    public static final int CMD_CONF_READY = 8;
    private final Random random = new Random();
    /** The code last sent by SMS for the real-name check, to realNamePhone; null when none waits. */
    public String realNameSmsCode;
    public String realNamePhone;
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

    /**
     * A user leaves the meeting; the meeting screens are told. When it was the host, the first
     * other participant left becomes the host (this client, when no one else is there) before the
     * leave is told, so the meeting is never without its host, and this client is prompted to
     * reclaim the role (CMD_USER_PROMPT_RECLAIM_HOST).
     */
    public void onUserLeft(long userId) {
        CmmUser user = conf().getUserById(userId);
        CmmUser myself = conf().getMyself();
        if (user == null || !user.isHost() || user == myself || myself == null) {
            conf().userLeaves(userId);
            return;
        }
        CmmUser next = myself;
        for (CmmUser other : conf().getUserList().users) {
            if (other != myself && other != user && !other.inSilentMode()) {
                next = other;
                break;
            }
        }
        assignHost(next.getNodeId());
        conf().userLeaves(userId);
        if (next != myself) {
            ConfStateDispatcher.getInstance().dispatchUserCmd(CMD_USER_PROMPT_RECLAIM_HOST,
                    new RaiseHandData(conf().getConfinstType(), myself.getNodeId()));
        }
    }

    /**
     * This client asks for the host role: it gets it only with the host key, which it has not
     * given yet, so the engine reports the key unverified (CMD_CONF_VERIFY_HOSTKEY_STATUS, 1).
     */
    public void reclaimHost() {
        CmmUser myself = conf().getMyself();
        if (myself != null && !myself.isHost()) {
            ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_CONF_VERIFY_HOSTKEY_STATUS, 1L);
        }
    }

    /**
     * Checks the host key this client gave: the meeting screen shows the check going on
     * (SHOW_VERIFY_HOST_KEY_DIALOG) until its result comes, later on the main thread. The
     * meeting's own key makes this client the host (0); any other is refused (1).
     */
    public void verifyHostKey(String key) {
        ConfStateDispatcher.getInstance().dispatch(ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG, true);
        new Handler(Looper.getMainLooper()).post(() -> {
            CmmUser myself = conf().getMyself();
            boolean verified = myself != null && !conf().hostKey.isEmpty() && conf().hostKey.equals(key);
            if (verified) {
                assignHost(myself.getNodeId());
            }
            ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_CONF_VERIFY_HOSTKEY_STATUS, verified ? 0L : 1L);
        });
    }

    /** The meeting lets in only users whose real name is checked: the meeting screen asks for it. */
    public void requestRealNameAuth() {
        ConfStateDispatcher.getInstance().dispatch(ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG, true);
    }

    /** Sends a new 6-digit code to a phone number (6 to 15 digits): 0, or 1 for a number it refuses. */
    public void requestRealNameAuthSMS(String phoneNumber) {
        boolean valid = phoneNumber != null && phoneNumber.matches("\\+?[0-9]{6,15}");
        if (valid) {
            realNamePhone = phoneNumber;
            realNameSmsCode = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        }
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.JB_REQUEST_REAL_NAME_AUTH_SMS, valid ? 0 : 1);
    }

    /**
     * Checks the code entered for the number: the result (0 verified, 1 not) is told to the
     * meeting screen; once verified, the meeting is ready for this client (CMD_CONF_READY).
     */
    public void verifyRealNameAuthSMS(String phoneNumber, String code) {
        boolean verified = realNameSmsCode != null && realNameSmsCode.equals(code) && realNamePhone.equals(phoneNumber);
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO_RESULT,
                new VerifyMeetingInfoResult(verified ? 0 : 1, ""));
        if (verified) {
            realNameSmsCode = null;
            ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_CONF_READY, true);
        }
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
        return conf().userLeaves(userId);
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
            conf().userLeaves(userId);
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

    /**
     * The host makes the user a co-host (or takes that back); the meeting screens are told (user
     * command 50 or 51, and CO_HOST_CHANGE for a new co-host). False, and nothing changes, when
     * no such user is in the meeting or the user already is (or is not) a co-host.
     */
    public boolean assignCoHost(long userId, boolean coHost) {
        CmmUser user = conf().getUserById(userId);
        if (user == null || user.isCoHost() == coHost) {
            return false;
        }
        user.coHost = coHost;
        ConfStateDispatcher.getInstance().dispatchUserCmd(coHost ? 50 : 51, new RaiseHandData(conf().getConfinstType(), userId));
        if (coHost) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.CO_HOST_CHANGE,
                    new CoHostChangeInfo(user == conf().getMyself(), false, user.getScreenName(), false));
        }
        return true;
    }

    /** Reports of the meeting this client sent. */
    public int reports;

    /** This client reports the meeting (a problem with it); refused outside a meeting that allows it. */
    public boolean reportMeetingIssue() {
        if (!conf().isConfConnected() || !conf().defaultConfContext.isReportIssueEnabled()) {
            return false;
        }
        reports++;
        return true;
    }

    /** Conference command: the meeting screen runs its device test (speaker, microphone, camera). */
    public static final int CMD_AUTO_SHOW_DEVICE_WIZARD = 39;

    public void autoShowDeviceWizard() {
        ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_AUTO_SHOW_DEVICE_WIZARD, true);
    }

    /** The host shows everyone in its immersive view, on the template's canvas. */
    public void startImmersiveViewByHost(CustomTemplate template) {
        ZmImmersiveDataMgr.getInstance().getCustomLayout().getTemplates().clear();
        ZmImmersiveDataMgr.getInstance().getCustomLayout().getTemplates().add(template);
        conf().immerseModeOn = true;
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.IMMERSE_MODE_ENABLE, true);
    }

    /** The host turns its immersive view off. */
    public void stopImmersiveViewByHost() {
        conf().immerseModeOn = false;
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.IMMERSE_MODE_DISABLE, true);
        ZmImmersiveDataMgr.getInstance().getCustomLayout().getTemplates().clear();
    }
}
