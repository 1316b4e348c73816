package com.belrozo.videobox.confapp.meeting.scene.share;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;

import us.zoom.androidlib.util.ZmGestureDetector;

/**
 * The share page's view: the share of the sharing user over the whole view. Taps, double taps,
 * drags after a double tap and long presses go to its click listener with where they were.
 */
public class ZmUserShareView extends ZmSingleRenderView {
    public interface IOnClickListener {
        boolean onClick(float x, float y);

        boolean onDoubleClick(float x, float y);

        boolean onDoubleDragging(float startX, float startY, float x, float y);

        boolean onLongClick(float x, float y);
    }

    public ZmUserShareView(Context context) {
        super(context);
    }

    public ZmUserShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmUserShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IZmUserSubscribingRenderUnit createRenderingUnit() {
        return new ZmUserShareRenderUnit(mGroupIndex, getWidth(), getHeight());
    }

    public void setOnClickListener(final IOnClickListener listener) {
        setOnGestureListener(new ZmGestureDetector.OnGestureListener() {
            @Override
            public void onClick(float x, float y) {
                listener.onClick(x, y);
            }

            @Override
            public void onDoubleClick(float x, float y) {
                listener.onDoubleClick(x, y);
            }

            @Override
            public void onLongClick(float x, float y) {
                listener.onLongClick(x, y);
            }

            @Override
            public void onDoubleDragging(float startX, float startY, float x, float y) {
                listener.onDoubleDragging(startX, startY, x, y);
            }
        });
    }

    /** Whether the point is on the share (which can scroll under it). */
    public boolean canScroll(float x, float y) {
        IZmUserSubscribingRenderUnit unit = getRenderingUnit();
        return unit != null && unit.getRenderInfo() != 0 && unit.getRenderUnitArea().contains((int) x, (int) y);
    }

    /** The view's point in the share unit's own coordinates; null off the share. */
    public Point transformTouchPoint(Point point) {
        IZmUserSubscribingRenderUnit unit = getRenderingUnit();
        if (unit == null || !canScroll(point.x, point.y)) {
            return null;
        }
        ZmRenderUnitArea area = unit.getRenderUnitArea();
        return new Point(point.x - area.getLeft(), point.y - area.getTop());
    }
}
