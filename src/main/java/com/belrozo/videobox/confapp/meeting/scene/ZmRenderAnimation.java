/*
 * Plays a looping frame sequence by adding one frame per run() call to a VideoUnit at a fixed
 * rectangle, paced to the configured FPS. mAnimIndex is the key for both adding and removing
 * frames on the unit, so terminate clears what run added.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.graphics.Rect;

import com.belrozo.videobox.confapp.VideoUnit;

import java.util.ArrayList;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ZmRenderAnimation {
    public static final String TAG = "ZmRenderAnimation";
    public Rect mAnimPos;
    public int mAnimIndex;
    public long mLastRunTime;
    public int mCurrentFrameIndex;
    public int mFPS;
    public int mFrameDuration;
    public ArrayList<ZmRenderAnimationFrame> mData;
    public VideoUnit mVideoUnit;

    public ZmRenderAnimation(VideoUnit unit, int sessionType) {
        mAnimPos = new Rect();
        mData = new ArrayList<>();
        mVideoUnit = unit;
        mAnimIndex = sessionType;
    }

    public void setFPS(int fps) {
        mFPS = fps;
        // Milliseconds per frame come from integer division, so 30 fps gives 1000 / 30 = 33, and
        // fps must be non-zero. Before this is called the duration is 0, and every run() advances
        // a frame.
        mFrameDuration = 1000 / mFPS;
    }

    public void setAnimPos(Rect pos) {
        mAnimPos = pos;
    }

    public void setPredefinedAnim(ZmRenderAnimationDataCache.Anim anim) {
        mData = ZmRenderAnimationDataCache.getInstance().getAnimationData(anim);
    }

    public void run() {
        long now = System.currentTimeMillis();
        if (now - mLastRunTime < mFrameDuration) {
            return;
        }
        if (mData.isEmpty()) {
            return;
        }
        // Wraps to the first frame so the sequence loops.
        if (mCurrentFrameIndex >= mData.size()) {
            mCurrentFrameIndex = 0;
        }
        ZmRenderAnimationFrame frame = mData.get(mCurrentFrameIndex++);
        if (frame == null) {
            ZmExceptionDumpUtils.throwNullPointException("ZmRenderAnimation.run: frame is null!");
            return;
        }
        // A frame that is not ready still uses up its slot and its time window, so the sequence
        // keeps its pace.
        if (!frame.isDataReady()) {
            ZMLog.d(TAG, "frame isn't ready, ignore it");
        } else {
            mVideoUnit.addRenderAnimationFrame(mAnimIndex, mAnimPos, frame.getIdentifier());
        }
        mLastRunTime = now;
    }

    public void terminate() {
        mVideoUnit.removeRenderAnimation(mAnimIndex);
    }
}
