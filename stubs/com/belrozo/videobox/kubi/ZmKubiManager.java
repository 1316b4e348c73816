/*
 * Stand-in for the Kubi robotic stand's manager (a Bluetooth device, not rebuilt): whether a stand
 * is connected and whether it follows this client's video, kept in memory.
 */
package com.belrozo.videobox.kubi;

import android.content.Context;

public class ZmKubiManager {
    private static final ZmKubiManager instance = new ZmKubiManager();
    public boolean videoActive;

    /** The manager, or null without a context to reach the device through. */
    public static ZmKubiManager getInstance(Context context) {
        return context == null ? null : instance;
    }

    public void setVideoActive(boolean active) {
        videoActive = active;
    }
}
