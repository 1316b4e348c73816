package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A render view of one unit over the whole view, showing one user's video or share (the user it
 * was last started for).
 */
public abstract class ZmSingleRenderView extends ZmAbsRenderView {
    public IZmUserSubscribingRenderUnit mRenderingUnit;
    public int mConfInstType;
    public long mUserId;

    public ZmSingleRenderView(Context context) {
        super(context);
    }

    public ZmSingleRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSingleRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The unit this view renders with: a user's video unit or a share unit. */
    public abstract IZmUserSubscribingRenderUnit createRenderingUnit();

    public IZmUserSubscribingRenderUnit getRenderingUnit() {
        return mRenderingUnit;
    }

    /** The unit's renderer handle; 0 without one. */
    public long getRenderInfo() {
        return mRenderingUnit == null ? 0 : mRenderingUnit.getRenderInfo();
    }

    public int getConfInstType() {
        return mConfInstType;
    }

    public long getUserId() {
        return mUserId;
    }

    /** Shows the user's video (or share), once the view is initialized. */
    public void startRunning(int confInstType, long userId) {
        mConfInstType = confInstType;
        mUserId = userId;
        startRunning();
    }

    public void stopRunning() {
        stopRunning(false);
    }

    /** Lays the unit out over the view again. */
    public void refreshLayout() {
        if (mRenderingUnit != null && mRenderingUnit.getRenderInfo() != 0) {
            mRenderingUnit.updateRenderInfo(getGLViewArea());
        }
    }

    @Override
    public void createRenderUnits() {
        mRenderingUnit = createRenderingUnit();
    }

    @Override
    public void runRenderUnits() {
        if (mRenderingUnit == null || mUserId == 0) {
            return;
        }
        if (mRenderingUnit.getRenderInfo() == 0) {
            mRenderingUnit.init(this, getGLViewArea(), mConfInstType, mGroupIndex, getWidth(), getHeight());
        }
        mRenderingUnit.startRunning(mConfInstType, mUserId);
    }

    @Override
    public void updateRenderUnits(int width, int height) {
        if (mRenderingUnit != null && mRenderingUnit.getRenderInfo() != 0) {
            mRenderingUnit.associatedSurfaceSizeChanged(width, height);
            mRenderingUnit.updateRenderInfo(getGLViewArea());
        }
    }

    @Override
    public void stopRenderUnits(boolean isAttachedToWindow) {
        if (mRenderingUnit != null) {
            mRenderingUnit.stopRunning(isAttachedToWindow);
        }
    }

    @Override
    public void releaseRenderUnits() {
        if (mRenderingUnit != null) {
            mRenderingUnit.release();
            mRenderingUnit = null;
        }
    }
}
