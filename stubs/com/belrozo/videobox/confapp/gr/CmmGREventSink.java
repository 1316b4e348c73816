/*
 * Stand-in for the meeting engine's green room (webinar backstage) event sink (native, not
 * rebuilt): it holds the state of this client's move into or out of the backstage.
 */
package com.belrozo.videobox.confapp.gr;

public class CmmGREventSink {
    private static final CmmGREventSink instance = new CmmGREventSink();
    private final ZmJoinOrLeaveGrState joinOrLeaveGrState = new ZmJoinOrLeaveGrState();

    public static CmmGREventSink getInstance() {
        return instance;
    }

    public ZmJoinOrLeaveGrState getJoinOrLeaveGrStateInfo() {
        return joinOrLeaveGrState;
    }
}
