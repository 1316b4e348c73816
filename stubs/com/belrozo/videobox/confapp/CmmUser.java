/*
 * Stand-in for a meeting engine user (native, not rebuilt): its node id, its screen name, whether
 * it is the host or a co-host, whether its hand is raised, its audio status and whether it is held
 * in silent mode (the waiting room), kept in memory.
 */
package com.belrozo.videobox.confapp;

public class CmmUser {
    public long nodeId;
    public boolean inSilentMode;
    public String screenName;
    public boolean host;
    public boolean coHost;
    public boolean handRaised;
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

    public boolean isCoHost() {
        return coHost;
    }

    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        return audioStatus;
    }

    public ConfAppProtos.CmmVideoStatus getVideoStatusObj() {
        return videoStatus;
    }
}
