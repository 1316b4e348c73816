/*
 * Stand-in for the meeting engine's conference manager (native, not rebuilt): the joined meeting
 * of the default conference instance, left by this client or ended by its host, and who hosts it
 * and co-hosts it.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.proguard.CoHostChangeInfo;
import us.zoom.proguard.HostChangeInfo;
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
}
