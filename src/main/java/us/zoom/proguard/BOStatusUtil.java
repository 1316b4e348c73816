package us.zoom.proguard;

import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.module.api.bo.IZmBOService;

/**
 * Breakout-room status queries, and the breakout button, through the breakout-room service.
 */
public class BOStatusUtil {

    private static IZmBOService service() {
        return ModuleServiceManager.getInstance().getService(IZmBOService.class);
    }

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

    /**
     * Whether this client may end the whole meeting from its breakout room: only the host may.
     */
    public static boolean canEndMeeting() {
        return MeetingUtils.canEndMeeting();
    }

    /**
     * Whether this client may leave its breakout room for the main meeting.
     */
    public static boolean canLeaveBO() {
        return ZmBOMgr.getInstance().canLeaveBO();
    }

    /** True once the host has opened the breakout rooms. */
    public static boolean isBOStarted() {
        return service().isBOStarted();
    }

    /** This client may join a room: one it picks, or its assigned one while it is not in it yet. */
    public static boolean canJoinBO() {
        return service().isBOJoinButtonNeedShow();
    }

    /** Help can be asked for from inside a room only. */
    public static boolean canRequestHelp() {
        return isBOStarted() && isInBO();
    }

    /** The breakout button: the room picker where this client picks, else its assigned room. */
    public static void onClickBreakout() {
        service().onClickJoinBO();
    }
}
