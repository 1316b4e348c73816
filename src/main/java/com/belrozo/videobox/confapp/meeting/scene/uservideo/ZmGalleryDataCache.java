package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.util.SparseIntArray;

/**
 * What the gallery shows of each conference instance goes stale when its users' video changes:
 * the cache counts the changes per instance type, so a gallery can tell whether to reload.
 */
public class ZmGalleryDataCache {
    private static final ZmGalleryDataCache instance = new ZmGalleryDataCache();
    public final SparseIntArray changes = new SparseIntArray();

    public static ZmGalleryDataCache getInstance() {
        return instance;
    }

    public void onGalleryDataChanged(int confinstType) {
        changes.put(confinstType, changes.get(confinstType) + 1);
    }
}
