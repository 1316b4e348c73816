package com.belrozo.videobox.share;

import com.belrozo.videobox.conference.module.ShareStatusMgr;

/**
 * This client's sharing in the meeting.
 */
public class ShareConfigManager {
    private static final ShareConfigManager instance = new ShareConfigManager();

    public static ShareConfigManager getInstance() {
        return instance;
    }

    /** Whether this client shares now. */
    public boolean isSharing() {
        return ShareStatusMgr.getInstance().isShareStarted();
    }
}
