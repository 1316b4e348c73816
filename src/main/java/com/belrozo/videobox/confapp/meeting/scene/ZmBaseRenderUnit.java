/*
 * Runs one render unit through its lifecycle. init stores the view, area, instance type, group and
 * view size, then asks the session delegate for a renderer handle, and registers the unit with
 * ZmRenderUnitController only when that handle is nonzero. The later calls that reach the delegate
 * (layout, surface size, background, aspect) go through only while the handle is nonzero, so
 * before init or after release they change fields but not the renderer. Extensions are kept in
 * comparator order and get position, size, name and start/stop notices, and most changes end with
 * a redraw of the owning view.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;

import us.zoom.proguard.RaiseHandData;

/**
 * A unit of a render view: the view's group, the view's size and the unit's area, and the
 * renderer that its session delegate makes for it (its render info, 0 before init and after
 * release), with its extensions over it.
 */
public abstract class ZmBaseRenderUnit implements IZmRenderUnit {
    /**
     * Starts empty; getId returns this until setId replaces it.
     */
    public String mId = "";
    public final boolean mIsKeyUnit;
    public int mGroupIndex;
    public int mViewWidth;
    public int mViewHeight;
    public final int mUnitIndex;
    public ZmRenderUnitArea mRenderUnitArea = new ZmRenderUnitArea(0, 0, 0, 0);
    public int mConfInstType;
    /**
     * Renderer handle from the session delegate: nonzero only between a successful init and
     * release, and each delegate call below is guarded by it.
     */
    public long mRenderInfo;
    /**
     * Cleared here by stopRunning; setting it to true is left to subclasses, as the share unit
     * does once its share view starts.
     */
    public boolean mRunning;
    public final ZmAbsSessionDelegate mSessionDelegate;
    public ZmAbsRenderView mRenderView;
    /**
     * Kept sorted by IZmRenderUnitExtension.Comparator after every add, so each loop over it
     * visits extensions in that order.
     */
    public final ArrayList<IZmRenderUnitExtension> mExtensions = new ArrayList<>();

    public ZmBaseRenderUnit(boolean isKeyUnit, int groupIndex, int viewWidth, int viewHeight, int unitIndex,
            ZmAbsSessionDelegate sessionDelegate) {
        mIsKeyUnit = isKeyUnit;
        mGroupIndex = groupIndex;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        mUnitIndex = unitIndex;
        mSessionDelegate = sessionDelegate;
    }

    public ZmBaseRenderUnit(boolean isKeyUnit, int groupIndex, int viewWidth, int viewHeight,
            ZmAbsSessionDelegate sessionDelegate) {
        // Takes the controller's pre-incremented counter, so units made this way get 1, 2, 3 and
        // so on, one per construction.
        this(isKeyUnit, groupIndex, viewWidth, viewHeight, ZmRenderUnitController.getInstance().nextUnitIndex(), sessionDelegate);
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public boolean isKeyUnit() {
        return mIsKeyUnit;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public int getUnitIndex() {
        return mUnitIndex;
    }

    @Override
    public ZmRenderUnitArea getRenderUnitArea() {
        return mRenderUnitArea;
    }

    @Override
    public long getRenderInfo() {
        return mRenderInfo;
    }

    @Override
    public int getConfInstType() {
        return mConfInstType;
    }

    /** Makes the unit's renderer for the view, at the area. */
    public void init(ZmAbsRenderView renderView, ZmRenderUnitArea area, int confInstType, int groupIndex,
            int viewWidth, int viewHeight) {
        mRenderView = renderView;
        mRenderUnitArea = area;
        mConfInstType = confInstType;
        mGroupIndex = groupIndex;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        // When initRender gives 0 the handle stays 0 and the unit is not registered, so the
        // controller never lists it and the guarded delegate calls are skipped.
        mRenderInfo = mSessionDelegate.initRender(this);
        if (mRenderInfo != 0) {
            ZmRenderUnitController.getInstance().onUnitInitialized(this);
        }
    }

    /** Moves or resizes the unit; its extensions follow. */
    @Override
    public void updateRenderInfo(ZmRenderUnitArea area) {
        // The old area is kept so each extension gets both old and new values: moving from
        // (0,0,100x100) to (10,20,200x100) reports position 0,0 to 10,20 and size 100x100 to
        // 200x100.
        ZmRenderUnitArea old = mRenderUnitArea;
        mRenderUnitArea = area;
        // The new area is stored and the extensions notified even with no renderer; only the
        // delegate call needs the handle.
        if (mRenderInfo != 0) {
            mSessionDelegate.updateRenderInfo(this);
        }
        for (IZmRenderUnitExtension extension : mExtensions) {
            extension.onHostUnitPositionChanged(old.getLeft(), old.getTop(), area.getLeft(), area.getTop());
            extension.onHostUnitSizeChanged(old.getWidth(), old.getHeight(), area.getWidth(), area.getHeight());
        }
        redraw();
    }

    @Override
    public void associatedSurfaceSizeChanged(int width, int height) {
        // The size is stored even with no renderer; only the delegate hears of it when a handle
        // exists.
        mViewWidth = width;
        mViewHeight = height;
        if (mRenderInfo != 0) {
            mSessionDelegate.associatedSurfaceSizeChanged(this, width, height);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (mRenderInfo != 0) {
            mSessionDelegate.setRenderBGColor(this, color);
        }
    }

    @Override
    public void setAspectMode(int aspectMode) {
        if (mRenderInfo != 0) {
            mSessionDelegate.setAspectMode(this, aspectMode);
        }
    }

    /** Adds an overlay over the unit, kept in layer order. */
    public void addExtension(IZmRenderUnitExtension extension) {
        mExtensions.add(extension);
        // Sorting after each add keeps layer order whatever order extensions come in; the host is
        // set after the sort.
        Collections.sort(mExtensions, new IZmRenderUnitExtension.Comparator());
        extension.setHostUnit(this);
    }

    @Override
    public void startOrStopExtensions(boolean start) {
        for (IZmRenderUnitExtension extension : mExtensions) {
            if (start) {
                extension.checkStartExtension();
            } else {
                extension.checkStopExtension();
            }
        }
    }

    @Override
    public FrameLayout getCover() {
        // The base unit has no cover layout.
        return null;
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** A user's name changed: the overlays and the tile show it. */
    @Override
    public void onNameChanged(RaiseHandData data) {
        for (IZmRenderUnitExtension extension : mExtensions) {
            extension.onNameChanged(data);
        }
        redraw();
    }

    @Override
    public void onNameTagChanged(RaiseHandData data) {
        for (IZmRenderUnitExtension extension : mExtensions) {
            extension.onNameTagChanged(data);
        }
        redraw();
    }

    @Override
    public void stopRunning(boolean keepFrames) {
        // Only the flag, the extensions and the redraw are handled here; subclasses that stop
        // their session's output first override this and then call it.
        mRunning = false;
        startOrStopExtensions(false);
        redraw();
    }

    /** Stops the unit and destroys its renderer. */
    @Override
    public void release() {
        // Stopping first stops the extensions before the renderer goes away.
        stopRunning(false);
        if (mRenderInfo != 0) {
            mSessionDelegate.releaseRender(this);
            ZmRenderUnitController.getInstance().onUnitReleased(this);
            // Zeroing after unregistering makes a second release skip the delegate and controller,
            // and turns later guarded calls into no-ops.
            mRenderInfo = 0;
        }
        redraw();
    }

    /** Draws the unit's view again. */
    public void redraw() {
        // The view is null until init, so redraws before then do nothing.
        if (mRenderView != null) {
            mRenderView.invalidate();
        }
    }
}
