/*
 * Stand-in for a meeting engine user (native, not rebuilt): its node id, its screen name, whether
 * it is the host or a co-host, its audio status and whether it is held in silent mode (the waiting
 * room), its participant (attendee) ID, which a phone joins with, and unique id (GUID), whether its
 * hand is raised and its name tag, kept in memory. A webinar's attendee is view-only; a user may
 * share the identity its identity provider verified, which the engine fetches on request (valid
 * once fetched). An engine user handle is here the user's node id, which is the same in every
 * conference instance of the meeting.
 */
package com.belrozo.videobox.confapp;

public class CmmUser {
    public long nodeId;
    public boolean inSilentMode;
    public String screenName;
    public boolean host;
    public boolean coHost;
    public final ConfAppProtos.CmmAudioStatus audioStatus = new ConfAppProtos.CmmAudioStatus();
    public final ConfAppProtos.CmmVideoStatus videoStatus = new ConfAppProtos.CmmVideoStatus();
    /** The participant ID a phone dial-in enters to be joined to this user. */
    public long attendeeID;

    public CmmUser() {
    }

    /** The user behind this handle in the meeting, as the engine holds it now. */
    public CmmUser(long userHandle) {
        nodeId = userHandle;
        CmmUser user = com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst.getBaseDefaultConfInst().getUserById(userHandle);
        if (user != null) {
            screenName = user.screenName;
            host = user.host;
            coHost = user.coHost;
            inSilentMode = user.inSilentMode;
            attendeeID = user.attendeeID;
        }
    }

    public boolean isCoHost() {
        return coHost;
    }

    public long getAttendeeID() {
        return attendeeID;
    }

    public long getNodeId() {
        return nodeId;
    }

    public boolean inSilentMode() {
        return inSilentMode;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isHost() {
        return host;
    }

    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        return audioStatus;
    }

    public ConfAppProtos.CmmVideoStatus getVideoStatusObj() {
        return videoStatus;
    }

    /** The GUID that names this user across rooms. */
    public String userGUID;
    public boolean raiseHand;
    public final CmmUserNameTag nameTag = new CmmUserNameTag();

    public String getUserGUID() {
        return userGUID;
    }

    public boolean getRaiseHandState() {
        return raiseHand;
    }

    public CmmUserNameTag getUserNameTag() {
        return nameTag;
    }

    public boolean viewOnly;
    public boolean idpIdentitySharing;
    public ConfAppProtos.CmmIdpIdentity idpIdentity;

    public boolean isViewOnlyUser() {
        return viewOnly;
    }

    public boolean isIdpIdentitySharing() {
        return idpIdentitySharing;
    }

    public ConfAppProtos.CmmIdpIdentity getIdpIdentity() {
        return idpIdentity;
    }
}
