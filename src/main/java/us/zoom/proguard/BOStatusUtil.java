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
}
