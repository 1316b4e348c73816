/*
 * Stand-in for a meeting engine user (native, not rebuilt): its node id, its screen name, whether
 * it is the host, its audio status and whether it is held in silent mode (the waiting room), kept in memory.
 * A webinar's attendee is view-only; a user may share the identity its identity provider verified,
 * which the engine fetches on request (valid once fetched). The user's node id is the same in every
 * conference instance of the meeting.
 */
package com.belrozo.videobox.confapp;

public class CmmUser {
    public long nodeId;
    public boolean inSilentMode;
    public String screenName;
    public boolean host;
    public final ConfAppProtos.CmmAudioStatus audioStatus = new ConfAppProtos.CmmAudioStatus();
    public final ConfAppProtos.CmmVideoStatus videoStatus = new ConfAppProtos.CmmVideoStatus();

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
