/*
 * Stand-in for the meeting engine's breakout room manager (native, not rebuilt): whether this
 * client is in a breakout room meeting, that room's name and whether its attendees may go back to
 * the main meeting, kept in memory; leaving the room returns this client to the main meeting.
 * Joining its assigned room is told to the meeting screens as the engine does (ConfStateDispatcher):
 * the room's title and the breakout buttons change. The host may end all rooms, which brings
 * everyone back to the main meeting.
 */
package com.belrozo.videobox.confapp.bo;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

public class ZmBOMgr {
    private static final ZmBOMgr instance = new ZmBOMgr();
    public boolean inBOMeeting;
    public String currentBOName;
    /** The meeting's breakout-room status (0 while breakout rooms have not started). */
    public int boStatus;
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

    public int getBOStatus() {
        return boStatus;
    }

    public boolean canLeaveBO() {
        return inBOMeeting && leaveBOAllowed;
    }

    /** This client leaves its breakout room for the main meeting. */
    public void leaveBO() {
        inBOMeeting = false;
        currentBOName = null;
    }

    /** Whether the host has opened the breakout rooms, the room this client is assigned to, and
     * whether this client asked the host for help in its room. */
    public boolean boStarted;
    public String assignedBOName;
    public boolean helpRequested;

    public boolean isBOStarted() {
        return boStarted;
    }

    public String getAssignedBOName() {
        return assignedBOName;
    }

    /** This client moves into its assigned room; false when it has none or rooms are closed. */
    public boolean joinAssignedBO() {
        if (!boStarted || assignedBOName == null) {
            return false;
        }
        inBOMeeting = true;
        currentBOName = assignedBOName;
        ConfStateDispatcher.getInstance().dispatch(BOLiveDataType.BO_ROOM_TITLE_UPDATE, currentBOName);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.UPDATE_BO_BUTTON, true);
        return true;
    }

    /** This client asks the host for help in its room. */
    public void askForBOHelp() {
        helpRequested = true;
    }

    /**
     * The host ends every breakout room: this client too is back in the main meeting (titled as
     * it) and the breakout buttons change. False for anyone else, or while no rooms are open.
     */
    public boolean endAllBO() {
        CmmUser myself = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
        if (!boStarted || myself == null || !myself.isHost()) {
            return false;
        }
        boStarted = false;
        assignedBOName = null;
        helpRequested = false;
        if (inBOMeeting) {
            leaveBO();
            ConfStateDispatcher.getInstance().dispatch(BOLiveDataType.BO_ROOM_TITLE_UPDATE,
                    ConfInstMgr.getInstance().getDefaultConfContext().getMeetingTopic());
        }
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.UPDATE_BO_BUTTON, false);
        return true;
    }
}
