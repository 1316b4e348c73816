/*
 * Keeps one AnnoPageBitmapInfo per page number in a LongSparseArray. Every method locks this
 * object, so page lookups and updates run one at a time. Putting a bitmap for a page already
 * present replaces only its pending bitmap. Removing a page or clearing the map recycles that
 * page's bitmaps before its entry is dropped.
 */
package com.belrozo.annotate.data;

import android.graphics.Bitmap;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

public class AnnoPageBitmapInfos {
    public final LongSparseArray<AnnoPageBitmapInfo> mAnnoPageBitmapInfos = new LongSparseArray<>();

    public synchronized void clear() {
        int size = mAnnoPageBitmapInfos.size();
        for (int i = 0; i < size; ++i) {
            @Nullable
            AnnoPageBitmapInfo annoPageBitmapInfo = mAnnoPageBitmapInfos.valueAt(i);
            if (annoPageBitmapInfo != null) {
                annoPageBitmapInfo.release();
            }
        }
        // Each entry is released first, so no bitmap loses its last reference here without being
        // recycled.
        mAnnoPageBitmapInfos.clear();
    }

    /**
     * Returns null for an unknown page. Otherwise any pending bitmap is promoted, so the bitmap
     * returned by an earlier call can be recycled by this one.
     */
    public synchronized Bitmap getShowPageBitmap(long pageNo) {
        AnnoPageBitmapInfo annoPageBitmapInfo = mAnnoPageBitmapInfos.get(pageNo);
        if (annoPageBitmapInfo != null) {
            return annoPageBitmapInfo.getShowBitmap();
        }
        return null;
    }

    public synchronized void putAnnoPageBitmap(long pageNo, Bitmap bitmap) {
        AnnoPageBitmapInfo existAnnoPageBitmapInfo = mAnnoPageBitmapInfos.get(pageNo);
        if (existAnnoPageBitmapInfo != null) {
            existAnnoPageBitmapInfo.setLatestBitmap(bitmap);
        } else {
            mAnnoPageBitmapInfos.put(pageNo, new AnnoPageBitmapInfo(bitmap));
        }
    }

    /**
     * Pages that are not present are ignored. A present page has both of its bitmaps recycled
     * before the entry is removed.
     */
    public synchronized void removeAnnoPageBitmap(long pageNo) {
        AnnoPageBitmapInfo annoPageBitmapInfo = mAnnoPageBitmapInfos.get(pageNo);
        if (annoPageBitmapInfo != null) {
            annoPageBitmapInfo.release();
            mAnnoPageBitmapInfos.remove(pageNo);
        }
    }
}
