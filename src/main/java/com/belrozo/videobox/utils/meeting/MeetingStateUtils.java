package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Questions about the meeting's current state, answered from the meeting engine.
 */
public class MeetingStateUtils {

    /** Whether someone shares in the meeting now. */
    public static boolean isSharingActive() {
        ShareSessionMgr shareMgr = ConfInstMgr.getInstance().getActiveShareMgr();
        return shareMgr != null && shareMgr.getActiveShareUserInfo() != null;
    }
}
