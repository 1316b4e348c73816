/*
 * Stand-in for the meeting engine's SIP phone call API (native, not rebuilt), kept in memory:
 * whether a phone call is going on and whether it is in front of the meeting.
 */
package com.belrozo.videobox.sip.server;

public class ISIPCallAPI {
    public boolean activeCall;
    public boolean callInFront;

    public boolean hasActiveCall() {
        return activeCall;
    }

    /** The ongoing call comes in front of the meeting; nothing happens without one. */
    public void bringActiveCallToFront() {
        callInFront = activeCall;
    }
}
