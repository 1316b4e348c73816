package com.belrozo.videobox.share;

/**
 * This client's share settings: whether sharing is blocked on it.
 */
public class ShareConfigManager {
    private static final ShareConfigManager instance = new ShareConfigManager();
    public boolean shareBlocked;

    public static ShareConfigManager getInstance() {
        return instance;
    }

    public boolean isShareBlocked() {
        return shareBlocked;
    }
}
