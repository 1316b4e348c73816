package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ShareSessionMgr;

import us.zoom.proguard.ShareActiveUserEvent;

/**
 * The conference instance and the share that a meeting screen shows; the main screen and the
 * picture-in-picture one (pip) show the same.
 */
public class ConfInstSelector {
    private static final ConfInstSelector instance = new ConfInstSelector();

    public static ConfInstSelector getInstance() {
        return instance;
    }

    /** The type of the conference instance this client is in now. */
    public int getConfInstType(boolean pip) {
        return ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
    }

    /** The user whose share shows, with its instance; user 0 while nobody shares. */
    public ShareActiveUserEvent getShareActiveUser(boolean pip) {
        ShareSessionMgr share = ConfInstMgr.getInstance().getActiveShareMgr();
        ConfAppProtos.ActiveShareUserInfo info = share == null ? null : share.getActiveShareUserInfo();
        if (info == null) {
            return new ShareActiveUserEvent(getConfInstType(pip), 0);
        }
        return new ShareActiveUserEvent(info.getConfInstType(), info.userId);
    }
}
