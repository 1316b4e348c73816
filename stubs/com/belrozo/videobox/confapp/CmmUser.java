/*
 * Stand-in for a meeting engine user (native, not rebuilt): its node id and whether it is held in
 * silent mode (the waiting room), kept in memory.
 */
package com.belrozo.videobox.confapp;

public class CmmUser {
    public long nodeId;
    public boolean inSilentMode;

    public long getNodeId() {
        return nodeId;
    }

    public boolean inSilentMode() {
        return inSilentMode;
    }
}
