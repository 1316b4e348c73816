package com.belrozo.videobox.common;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Common checks of this client in the meeting.
 */
public class CommonUtils {
    /** Whether this client hosts the meeting. */
    public static boolean isHost() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHost();
    }
}
