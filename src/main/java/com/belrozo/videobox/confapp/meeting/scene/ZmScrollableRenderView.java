/*
 * Adds scrolling by offset to a multi-unit render view. It keeps a running offset in mCurrentX and
 * mCurrentY and moves every unit's area by each change instead of scrolling the view. A fling
 * drives an android Scroller, and FlingRunnable re-posts itself through the handler, calling
 * moveTo at each step until the scroller finishes. Subclasses supply the units through onGetUnits
 * and may override the max scroll bounds. Both axes stay off until setScrollMode enables them.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.util.List;

public abstract class ZmScrollableRenderView extends ZmMultipleRenderView {

    public static final String TAG = "ZmScrollableRenderView";
    /**
     * Bit flags, so SCROLL_X_Y equals 3.
     */
    public static final int SCROLL_DISABLE = 0x0000;
    public static final int SCROLL_X = 0x0001;
    public static final int SCROLL_Y = 0x0002;
    public static final int SCROLL_X_Y = SCROLL_X | SCROLL_Y;

    /**
     * Limits only the fling range, which is plus or minus this value on each axis. moveBy and
     * moveTo do not clamp.
     */
    public static final int DEFAULT_MAX_SCROLL = 5000;

    /**
     * With a zero delay, the next fling step runs as soon as the handler gets to it. Each step
     * reads the scroller's position for the elapsed time.
     */
    public static final long FLING_INTERVAL = 0l;

    public boolean mAllowScrollX = false;
    public boolean mAllowScrollY = false;
    /**
     * The total offset applied to the units so far. Each field changes only on an allowed axis.
     */
    public int mCurrentX = 0;
    public int mCurrentY = 0;

    public int getMaxScrollX() {
        return DEFAULT_MAX_SCROLL;
    }

    public int getMaxScrollY() {
        return DEFAULT_MAX_SCROLL;
    }

    public class FlingRunnable implements Runnable {
        private FlingRunnable() {}

        @Override
        public void run() {
            // computeScrollOffset returns false once the fling is finished, which ends the
            // re-posting chain.
            if (mScroller.computeScrollOffset()) {
                moveTo(mScroller.getCurrX(), mScroller.getCurrY());
                mHandler.postDelayed(mFlingRunnable, FLING_INTERVAL);
            }
        }
    }

    public Scroller mScroller;

    public FlingRunnable mFlingRunnable;

    public Handler mHandler;

    /**
     * Every constructor calls preprocess, so the scroller, runnable and handler are never null
     * after construction.
     */
    public ZmScrollableRenderView(Context context) {
        super(context);
        preprocess(context);
    }

    public ZmScrollableRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preprocess(context);
    }

    public ZmScrollableRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preprocess(context);
    }

    private void preprocess(Context context) {
        mScroller = new Scroller(context);
        mFlingRunnable = new FlingRunnable();
        // The no-argument Handler binds to the Looper of the thread that builds the view, so fling
        // steps run on that thread.
        mHandler = new Handler();
    }

    public void fling(int velocityX, int velocityY) {
        // Velocity on a disabled axis is zeroed. If both axes end up zero, no fling starts.
        velocityX = mAllowScrollX ? velocityX : 0;
        velocityY = mAllowScrollY ? velocityY : 0;

        if (velocityX == 0 && velocityY == 0) {
            return;
        }

        // Stopping a running fling first makes the new one start from the current offset. Removing
        // pending callbacks keeps only one runnable chain alive.
        mScroller.forceFinished(true);
        mScroller.fling(mCurrentX, // startX
                mCurrentY,  // startY
                velocityX,          // velocityX
                velocityY,          // velocityY
                -getMaxScrollX(),           // minX
                getMaxScrollX(),            // maxX
                -getMaxScrollY(),           // minY
                getMaxScrollY()     // maxY
        );
        mHandler.removeCallbacks(mFlingRunnable);
        mHandler.post(mFlingRunnable);
    }

    public void moveBy(int deltaX, int deltaY) {
        int moveX = mAllowScrollX ? deltaX : 0;
        int moveY = mAllowScrollY ? deltaY : 0;
        if (moveX == 0 && moveY == 0) {
            return;
        }
        // onGetUnits must not return null, because the result is iterated directly.
        List<? extends IZmRenderUnit> units = onGetUnits();
        for (IZmRenderUnit unit : units) {
            ZmRenderUnitArea castArea = unit.getRenderUnitArea();
            ZmRenderUnitArea clonedArea;
            clonedArea = castArea.clone(moveX, moveY, 0, 0);
            unit.updateRenderInfo(clonedArea);
        }
        // The offset is updated after every unit has moved. moveTo relies on it to compute the
        // next delta.
        mCurrentX += moveX;
        mCurrentY += moveY;
    }

    public void moveTo(int x, int y) {
        // Turns an absolute position into a delta. For example, current 100 and target 140 give
        // moveBy 40. On a disabled axis the delta is dropped and the offset stays put.
        moveBy(x - mCurrentX, y - mCurrentY);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops any pending fling step so the runnable stops posting once the view is detached.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * An unknown mode leaves both flags unchanged.
     */
    public void setScrollMode(int mode) {
        switch (mode) {
            case SCROLL_X:
                mAllowScrollX = true;
                mAllowScrollY = false;
                break;
            case SCROLL_Y:
                mAllowScrollX = false;
                mAllowScrollY = true;
                break;
            case SCROLL_X_Y:
                mAllowScrollX = true;
                mAllowScrollY = true;
                break;
            case SCROLL_DISABLE:
                mAllowScrollX = false;
                mAllowScrollY = false;
                break;
            default:
                break;
        }
    }

    public abstract List<? extends IZmRenderUnit> onGetUnits();
}
