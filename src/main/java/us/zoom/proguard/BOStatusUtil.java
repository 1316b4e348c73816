package us.zoom.proguard;

import com.belrozo.videobox.confapp.bo.ZmBOMgr;

/**
 * Breakout-room status queries.
 */
public class BOStatusUtil {

    /**
     * True while this client is in a breakout room meeting.
     */
    public static boolean isInBO() {
        return ZmBOMgr.getInstance().isInBOMeeting();
    }

    /**
     * True while this client is in a breakout room meeting (the name the meeting title uses).
     */
    public static boolean isInBOMeeting() {
        return isInBO();
    }

    /**
     * The title shown for the breakout room this client is in: the room's name.
     */
    public static String getBOTitle(int titleType) {
        return ZmBOMgr.getInstance().getCurrentBOName();
    }

    /**
     * The breakout-room status of the meeting, as the breakout room manager has it.
     */
    public static int getBOStatus(int confinstType) {
        return ZmBOMgr.getInstance().getBOStatus();
    }
}
