/*
 * Stand-in for the meeting engine's breakout room manager (native, not rebuilt): whether this
 * client is in a breakout room meeting and that room's name, kept in memory.
 */
package com.belrozo.videobox.confapp.bo;

public class ZmBOMgr {
    private static final ZmBOMgr instance = new ZmBOMgr();
    public boolean inBOMeeting;
    public String currentBOName;
    /** The meeting's breakout-room status (0 while breakout rooms have not started). */
    public int boStatus;

    public static ZmBOMgr getInstance() {
        return instance;
    }

    public boolean isInBOMeeting() {
        return inBOMeeting;
    }

    public String getCurrentBOName() {
        return currentBOName;
    }

    public int getBOStatus() {
        return boStatus;
    }
}
