package com.belrozo.videobox.confapp.meeting.scene;

import android.widget.FrameLayout;

/**
 * A unit of a render view: an area of the view that the renderer (its render info) draws, with
 * its extensions over it.
 */
public interface IZmRenderUnit extends IZmRenderUnitMessageConsumer {
    String getId();

    /** The renderer's handle for this unit; 0 until the unit is initialized (and after release). */
    long getRenderInfo();

    int getConfInstType();

    ZmRenderUnitArea getRenderUnitArea();

    void updateRenderInfo(ZmRenderUnitArea area);

    void associatedSurfaceSizeChanged(int width, int height);

    void setBackgroundColor(int color);

    void setAspectMode(int aspectMode);

    void startOrStopExtensions(boolean start);

    /** The view over the unit that extensions put their overlays in; null without one. */
    FrameLayout getCover();

    void stopRunning(boolean keepFrames);

    void release();
}
