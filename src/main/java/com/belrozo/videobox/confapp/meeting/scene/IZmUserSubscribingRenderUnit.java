package com.belrozo.videobox.confapp.meeting.scene;

/**
 * A render unit that shows one user's video or share, subscribed to that user while it runs.
 */
public interface IZmUserSubscribingRenderUnit extends IZmRenderUnit {
    /** Makes the unit's renderer in the view, at the area. */
    void init(ZmAbsRenderView renderView, ZmRenderUnitArea area, int confInstType, int groupIndex,
            int viewWidth, int viewHeight);

    boolean startRunning(int confInstType, long userId);

    long getUserId();
}
