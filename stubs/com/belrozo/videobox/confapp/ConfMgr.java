/*
 * Stand-in for the meeting engine's conference manager (native, not rebuilt): the joined meeting
 * of the default conference instance, left by this client or ended by its host, and who hosts it:
 * when the host leaves, another participant takes the role and this client may claim it back with
 * the meeting's host key, which is checked later on the main thread (a wrong key is refused). It
 * also runs the meeting's real-name check: a code sent by SMS to the phone number given (kept in
 * realNameSmsCode, as the phone would show it) that this client enters.
 */
package com.belrozo.videobox.confapp;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.Locale;
import java.util.Random;

import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.proguard.VerifyMeetingInfoResult;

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
     * other participant left becomes the host (this client, when no one else is there), and this
     * client is prompted to reclaim the role (CMD_USER_PROMPT_RECLAIM_HOST).
     */
    public void onUserLeft(long userId) {
        CmmUser user = conf().getUserById(userId);
        if (user == null) {
            return;
        }
        conf().getUserList().users.remove(user);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS, new UserEventsInfo());
        CmmUser myself = conf().getMyself();
        if (!user.isHost() || myself == null) {
            return;
        }
        CmmUser next = myself;
        for (CmmUser other : conf().getUserList().users) {
            if (other != myself && !other.inSilentMode()) {
                next = other;
                break;
            }
        }
        assignHost(next.getNodeId());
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
}
