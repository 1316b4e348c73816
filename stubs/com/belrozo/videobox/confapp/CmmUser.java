/*
 * Stand-in for a meeting engine user (native, not rebuilt): its node id, its screen name, whether
 * it is the host, its audio status and whether it is held in silent mode (the waiting room), its
 * participant (attendee) ID and unique id (GUID), whether its hand is raised and its name tag, kept in memory.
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

    /** The participant ID a phone dial-in enters to be joined to this user; the GUID that names it across rooms. */
    public long attendeeID;
    public String userGUID;
    public boolean raiseHand;
    public final CmmUserNameTag nameTag = new CmmUserNameTag();

    public long getAttendeeID() {
        return attendeeID;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public boolean getRaiseHandState() {
        return raiseHand;
    }

    public CmmUserNameTag getUserNameTag() {
        return nameTag;
    }
}
