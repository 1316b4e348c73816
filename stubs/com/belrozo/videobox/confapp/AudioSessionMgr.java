/*
 * Stand-in for the meeting engine's audio session of one conference instance (native, not
 * rebuilt), kept in memory: whether this client has let the host and co-hosts unmute it without
 * asking, the loud speaker the user prefers (-1 no preference, 0 off, 1 on) and whether the loud
 * speaker is on.
 */
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
    public boolean hostCohostUnmuteMeDirectly;
    public int preferedLoudSpeakerStatus = -1;
    public boolean loudSpeakerOn;

    public boolean canHostCohostUnmuteMeDirectly() {
        return hostCohostUnmuteMeDirectly;
    }

    public void setPreferedLoudSpeakerStatus(int status) {
        preferedLoudSpeakerStatus = status;
    }

    public int getPreferedLoudSpeakerStatus() {
        return preferedLoudSpeakerStatus;
    }

    public void setLoudSpeakerStatus(boolean on) {
        loudSpeakerOn = on;
    }
}
