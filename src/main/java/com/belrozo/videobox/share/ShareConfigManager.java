package com.belrozo.videobox.share;

import android.content.res.Configuration;

/**
 * This client's share settings: the configuration (locale, orientation) the share's own texts and
 * layout follow.
 */
public class ShareConfigManager {
    private static final ShareConfigManager instance = new ShareConfigManager();

    private Configuration configuration;

    public static ShareConfigManager getInstance() {
        return instance;
    }

    /** The device's configuration changed (its locale): the share follows it from now on. */
    public void onConfigurationChanged(Configuration newConfig) {
        configuration = new Configuration(newConfig);
    }
}
