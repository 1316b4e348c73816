/*
 * Stand-in for the meeting engine's breakout room manager (native, not rebuilt): whether this
 * client is in a breakout room meeting, that room's name and whether its attendees may go back to
 * the main meeting, kept in memory; leaving the room returns this client to the main meeting.
 */
package com.belrozo.videobox.confapp.bo;

public class ZmBOMgr {
    private static final ZmBOMgr instance = new ZmBOMgr();
    public boolean inBOMeeting;
    public String currentBOName;
    public boolean leaveBOAllowed;

    public static ZmBOMgr getInstance() {
        return instance;
    }

    public boolean isInBOMeeting() {
        return inBOMeeting;
    }

    public String getCurrentBOName() {
        return currentBOName;
    }

    public boolean canLeaveBO() {
        return inBOMeeting && leaveBOAllowed;
    }

    /** This client leaves its breakout room for the main meeting. */
    public void leaveBO() {
        inBOMeeting = false;
        currentBOName = null;
    }
}
