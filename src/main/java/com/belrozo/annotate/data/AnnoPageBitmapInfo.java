/*
 * Holds one page's bitmaps as a two-slot hand-off: setLatestBitmap posts a pending bitmap,
 * recycling any earlier one that was never shown, and getShowBitmap promotes the pending bitmap to
 * the in-use slot. Every method locks the instance, so posting, promoting and releasing never
 * interleave.
 */
package com.belrozo.annotate.data;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public class AnnoPageBitmapInfo {
    /**
     * 提供显示
     */
    @Nullable
    public Bitmap mLatestBitmap;

    @Nullable
    public Bitmap mUsingBitmap;

    public AnnoPageBitmapInfo(@Nullable Bitmap bitmap) {
        mLatestBitmap = bitmap;
    }

    /**
     * Promotion recycles the old in-use bitmap. With nothing pending, the same bitmap as before is
     * returned; with neither slot ever filled, the result is null.
     */
    public synchronized Bitmap getShowBitmap() {
        if (mLatestBitmap != null) {
            if (mUsingBitmap != null && !mUsingBitmap.isRecycled()) {
                mUsingBitmap.recycle();
            }
            mUsingBitmap = mLatestBitmap;
            mLatestBitmap = null;
        }
        return mUsingBitmap;
    }

    public synchronized void release() {
        if (mLatestBitmap != null && !mLatestBitmap.isRecycled()) {
            mLatestBitmap.recycle();
        }

        if (mUsingBitmap != null && !mUsingBitmap.isRecycled()) {
            mUsingBitmap.recycle();
        }

        mLatestBitmap = null;
        mUsingBitmap = null;
    }

    public synchronized void setLatestBitmap(Bitmap latestBitmap) {
        if (mLatestBitmap != null && !mLatestBitmap.isRecycled()) {
            mLatestBitmap.recycle();
        }
        mLatestBitmap = latestBitmap;
    }
}
