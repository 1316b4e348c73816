/*
 * Renders the seats of a template canvas. getSeats walks the canvas tree and keeps every item with
 * a nonzero user, and each inherited lifecycle step (create, run, resize, stop, release) loops
 * over those seats. Each seat keeps its own render unit. Seat rectangles are in canvas units and
 * are scaled to the view's current size when a unit is initialized or resized. updateCanvas
 * releases the old seats' units before the new canvas's seats get fresh ones.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.meeting.immersive.model.CustomCanvas;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomDataModel;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmMultipleRenderView;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import java.util.ArrayList;
import java.util.List;

import app.conf.util.ConfUtil;

/**
 * Renders an immersive template's canvas: a unit for each item seating a user, at the item's
 * place on the canvas scaled to the view.
 */
public class ZmImmersiveVideoView extends ZmMultipleRenderView {
    public CustomCanvas mCanvas;

    public ZmImmersiveVideoView(Context context) {
        super(context);
    }

    public ZmImmersiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomCanvas(CustomCanvas canvas) {
        mCanvas = canvas;
    }

    public CustomCanvas getCustomCanvas() {
        return mCanvas;
    }

    /** Renders another canvas (the template changed), running on if it ran. */
    public void updateCanvas(CustomCanvas canvas) {
        // Only a view that was running starts the new units. Otherwise they stay created but idle
        // until startRunning.
        boolean running = mRunning;
        // Release must happen while mCanvas is still the old canvas, because releaseRenderUnits
        // finds units through the current canvas's seats. After the swap, the old units could no
        // longer be reached.
        releaseRenderUnits();
        mCanvas = canvas;
        createRenderUnits();
        if (running) {
            runRenderUnits();
        }
        invalidate();
    }

    private List<CustomDataModel> getSeats() {
        List<CustomDataModel> seats = new ArrayList<>();
        // With no canvas the list is empty, so every loop below does nothing and getArea is never
        // reached with a null canvas.
        if (mCanvas != null) {
            CustomDataModel.Iterator iterator = mCanvas.iterator();
            while (iterator.hasNext()) {
                CustomDataModel item = iterator.next();
                // The walk visits the canvas itself first, and a canvas is built with user 0, so
                // only nested items seating a user become seats.
                if (item.userId != 0) {
                    seats.add(item);
                }
            }
        }
        return seats;
    }

    private ZmRenderUnitArea getArea(CustomDataModel seat) {
        // A canvas with no size gives a zero area instead of an infinite or NaN scale.
        if (mCanvas.width <= 0 || mCanvas.height <= 0) {
            return new ZmRenderUnitArea(0, 0, 0, 0);
        }
        // The axes scale separately. For example, a 1920x1080 canvas in a 960x540 view gives 0.5
        // on both axes, so a seat at (100, 200) sized 640x360 maps to (50, 100) sized 320x180. A
        // view of another aspect stretches the seats.
        float scaleX = getWidth() / (float) mCanvas.width;
        float scaleY = getHeight() / (float) mCanvas.height;
        return new ZmRenderUnitArea(Math.round(seat.x * scaleX), Math.round(seat.y * scaleY),
                Math.round(seat.width * scaleX), Math.round(seat.height * scaleY));
    }

    @Override
    public void createRenderUnits() {
        for (CustomDataModel seat : getSeats()) {
            // Units are only constructed here. Their renderers are made later in runRenderUnits.
            seat.setRenderUnit(new ZmUserVideoRenderUnit(mGroupIndex, getWidth(), getHeight()));
        }
    }

    @Override
    public void runRenderUnits() {
        int confInstType = ConfUtil.getConfinstType2();
        for (CustomDataModel seat : getSeats()) {
            ZmUserVideoRenderUnit unit = (ZmUserVideoRenderUnit) seat.getRenderUnit();
            if (unit == null) {
                continue;
            }
            // A render info of 0 means the unit has no renderer yet, so it is initialized once at
            // the seat's scaled area. A unit that was stopped and runs again keeps its renderer.
            if (unit.getRenderInfo() == 0) {
                unit.init(this, getArea(seat), confInstType, mGroupIndex, getWidth(), getHeight());
            }
            unit.startRunning(confInstType, seat.userId);
        }
    }

    @Override
    public void updateRenderUnits(int width, int height) {
        for (CustomDataModel seat : getSeats()) {
            ZmBaseRenderUnit unit = seat.getRenderUnit();
            // Uninitialized units are skipped, since they take the current size when
            // runRenderUnits initializes them.
            if (unit != null && unit.getRenderInfo() != 0) {
                unit.associatedSurfaceSizeChanged(width, height);
                unit.updateRenderInfo(getArea(seat));
            }
        }
    }

    @Override
    public void stopRenderUnits(boolean isAttachedToWindow) {
        for (CustomDataModel seat : getSeats()) {
            if (seat.getRenderUnit() != null) {
                seat.getRenderUnit().stopRunning(isAttachedToWindow);
            }
        }
    }

    @Override
    public void releaseRenderUnits() {
        for (CustomDataModel seat : getSeats()) {
            if (seat.getRenderUnit() != null) {
                seat.getRenderUnit().release();
                // Clearing the seat's unit lets a later createRenderUnits make a fresh one and
                // turns a repeated release into a no-op.
                seat.setRenderUnit(null);
            }
        }
    }
}
