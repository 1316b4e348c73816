package com.belrozo.videobox.confapp;

/**
 * A renderer unit of the older video scenes, and the pictures put over it.
 */
public interface IRendererUnit {
    /** A picture over a unit: its handle and its bitmap's size. */
    class PicInfo {
        public final long dataHandle;
        public final int bmpWidth;
        public final int bmpHeight;

        public PicInfo(long dataHandle, int bmpWidth, int bmpHeight) {
            this.dataHandle = dataHandle;
            this.bmpWidth = bmpWidth;
            this.bmpHeight = bmpHeight;
        }
    }
}
