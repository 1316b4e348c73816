/*
 * Stand-in for the meeting engine's audio session of one conference instance (native, not
 * rebuilt), kept in memory: whether this client has let the host and co-hosts unmute it without
 * asking.
 */
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
    public boolean hostCohostUnmuteMeDirectly;

    public boolean canHostCohostUnmuteMeDirectly() {
        return hostCohostUnmuteMeDirectly;
    }
}
