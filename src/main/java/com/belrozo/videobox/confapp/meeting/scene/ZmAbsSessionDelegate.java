package com.belrozo.videobox.confapp.meeting.scene;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Hands a render unit's calls to the renderer of its conference instance's session (video or
 * share): making, resizing, ordering and releasing its renderer, its background, aspect and
 * pictures, and moving it to another instance.
 */
public abstract class ZmAbsSessionDelegate {
    /** The renderer's handle for the unit, or 0 when it could not be made. */
    public abstract long initRender(ZmBaseRenderUnit unit);

    public abstract boolean releaseRender(ZmBaseRenderUnit unit);

    public abstract void updateRenderInfo(ZmBaseRenderUnit unit);

    public abstract void associatedSurfaceSizeChanged(ZmBaseRenderUnit unit, int newWidth, int newHeight);

    public abstract void setRenderBGColor(ZmBaseRenderUnit unit, int color);

    public abstract boolean setAspectMode(ZmBaseRenderUnit unit, int aspectMode);

    public abstract boolean bringToTop(ZmBaseRenderUnit unit);

    public abstract boolean insertUnder(ZmBaseRenderUnit unit, ZmBaseRenderUnit ceilUnit);

    public abstract boolean typeTransform(ZmBaseRenderUnit unit, int toConfInstType);

    public abstract long addRenderImage(ZmBaseRenderUnit unit, Bitmap pic, Rect rect, int transition);

    public abstract long updateRenderImage(ZmBaseRenderUnit unit, int transition, Rect rect);

    public abstract boolean removeRenderImage(ZmBaseRenderUnit unit, int transition);

    public abstract boolean removeRenderAnimation(ZmBaseRenderUnit unit, int transition);
}
