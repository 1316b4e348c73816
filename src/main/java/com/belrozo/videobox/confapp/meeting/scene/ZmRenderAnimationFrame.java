/*
 * Describes one rendered animation frame: its animation name, its position, the identifier
 * animName_index its image was saved under, and whether saving succeeded. Only the ready flag
 * changes after construction.
 */
package com.belrozo.videobox.confapp.meeting.scene;

/**
 * Data container of a RenderAnimationFrame.
 */
public class ZmRenderAnimationFrame {
    public boolean mIsDataReady;

    public String mAnimName;

    public int mIndex;

    public String mIdentifier;

    public ZmRenderAnimationFrame(String animName, int index) {
        this.mAnimName = animName;
        this.mIndex = index;
        mIdentifier = animName + "_" + index;;
    }

    public String getAnimName() {
        return mAnimName;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public boolean isDataReady() {
        return mIsDataReady;
    }

    public void setDataReady(boolean dataReady) {
        this.mIsDataReady = dataReady;
    }
}
