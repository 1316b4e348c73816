/*
 * Splits two chosen children around a device fold once the window reports one, and otherwise lays
 * children out as a plain FrameLayout. updateWindowLayout stores the latest WindowLayoutInfo and
 * requests a layout. onLayout then finds the start and end views, asks getSplitViewPosition for
 * two rectangles built from the first display feature and the padded content box, and measures and
 * places each child exactly there. Any missing piece falls back to the normal FrameLayout layout:
 * no ids, no layout info, a feature that is not a non-flat folding one, no overlap with this view,
 * or a child too small for its side. onMeasure keeps the last measure specs so that fallback can
 * re-measure the children with them.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.R;
import us.zoom.androidlib.util.ZMLog;

public class ZmFoldableLayout extends FrameLayout {
    public static final String TAG = "ZmFoldableLayout";

    /**
     * Resource id read from the firstViewId attribute; 0 means unset, and then findStartView
     * returns null so the split is never used.
     */
    public int mFirstViewId;

    public int mSecondViewId;

    /**
     * Null until updateWindowLayout is called, and while null onLayout always uses the plain
     * FrameLayout layout.
     */
    public WindowLayoutInfo mWindowLayoutInfo;

    /**
     * Saved by onMeasure so getSplitViewPosition can re-run a normal measure after its AT_MOST
     * probes have replaced the children's measured sizes.
     */
    public int mLastWidthMeasureSpec;
    public int mLastHeightMeasureSpec;

    public  ZmFoldableLayout(Context context) {
        super(context);
        init(context, null);
    }

    public  ZmFoldableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public  ZmFoldableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public  ZmFoldableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Returns early in edit mode, so the ids stay 0 and the preview never splits; an attribute
     * that is not set also reads as 0.
     */
    public void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZmFoldableLayout);
            mFirstViewId = ta.getResourceId(R.styleable.ZmFoldableLayout_firstViewId, 0);
            mSecondViewId = ta.getResourceId(R.styleable.ZmFoldableLayout_secondViewId, 0);
            ta.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View startView = findStartView(this);
        View endView = findEndView(this);
        ZMLog.d(TAG, "onLayout: startView "+startView+", endView "+endView);
        ArrayList<Rect> rectsPair = getSplitViewPosition(startView, endView);
        // Every failure path in the helpers ends here, so a failed split still lays out all
        // children the FrameLayout way.
        if (startView == null || endView == null || rectsPair == null || rectsPair.size() == 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        Rect startRect = rectsPair.get(0);
        // The child is measured again with EXACTLY specs because the AT_MOST probe may have left a
        // smaller measured size than the bounds given to layout.
        startView.measure(MeasureSpec.makeMeasureSpec(startRect.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(startRect.height(), MeasureSpec.EXACTLY));
        startView.layout(startRect.left, startRect.top, startRect.right, startRect.bottom);
        ZMLog.d(TAG, "onLayout: startRect " + startRect.toString());

        // A non-null, non-empty result always holds exactly two rectangles: start first, then end.
        Rect endRect = rectsPair.get(1);
        endView.measure(MeasureSpec.makeMeasureSpec(endRect.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(endRect.height(), MeasureSpec.EXACTLY));
        endView.layout(endRect.left, endRect.top, endRect.right, endRect.bottom);
        ZMLog.d(TAG, "onLayout: endRect " + endRect.toString());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored after super.onMeasure so the saved specs match the measure pass that just ran.
        mLastWidthMeasureSpec = widthMeasureSpec;
        mLastHeightMeasureSpec = heightMeasureSpec;
    }

    /**
     * @return pair - first is startRect Pair - second is end Rect
     */
    private ArrayList<Rect> getSplitViewPosition(View startView, View endView) {
        // Returns null, meaning "use normal layout", or a start and end rectangle in this view's
        // local coordinates.
        if (mWindowLayoutInfo == null || startView == null || endView == null) {
            return null;
        }
        WindowLayoutInfo windowLayoutInfo = mWindowLayoutInfo;
        ArrayList<Rect> result = new ArrayList<>();
        // Content size inside the padding; for example, width 1000 with 20 px of padding on each
        // side gives 960.
        int realWidth = ZmFoldableLayout.this.getWidth() - getPaddingLeft() - getPaddingRight();
        int realHeight = ZmFoldableLayout.this.getHeight() - getPaddingTop() - getPaddingBottom();

        List<DisplayFeature> features = windowLayoutInfo.getDisplayFeatures();
        if (features.size() == 0) {
            return null;
        }
        // Only the first display feature is used, even if the window reports more.
        DisplayFeature firstFeature = features.get(0);
        if (firstFeature == null) {
            ZMLog.e(TAG, "getSplitViewPosition: firstFeature is Null");
            return null;
        }
        ZMLog.d(TAG, "getSplitViewPosition: first feature" + firstFeature.toString());
        Rect featureRect = getFeaturePostionInViewRect(firstFeature, ZmFoldableLayout.this, true);
        if (featureRect == null) {
            ZMLog.d(TAG, "getSplitViewPosition: getFeaturePostionInViewRect null");
            return null;
        }
        ZMLog.d(TAG, "getSplitViewPosition: featureRect" + featureRect);
        Rect startRect, endRect;
        // A fold whose window-space bounds begin at x = 0 is treated as spanning the width, so the
        // children stack above and below it; any other fold splits them left and right.
        if (firstFeature.getBounds().left == 0) {
            // For example, with height 2000, no padding and a fold at local top 990 and bottom
            // 1010, start covers y 0 to 990 and end covers 1010 to 2000.
            ZMLog.d(TAG, "getSplitViewPosition: Horizontal firstFeature.getBounds() " + firstFeature.getBounds().toString());
            //Horizontal
            startRect = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + realWidth, featureRect.top);
            endRect = new Rect(getPaddingLeft(), featureRect.bottom, getPaddingLeft() + realWidth, getPaddingTop() + realHeight);

            if (measureAndCheckMinSize(startRect, startView) && measureAndCheckMinSize(endRect, endView)) {
                result.add(startRect);
                result.add(endRect);
            } else {
                // Re-measuring with the saved specs restores the children's normal measured sizes
                // before returning null, so the fallback layout uses them.
                measure(mLastWidthMeasureSpec, mLastHeightMeasureSpec);
                return null;
            }
        } else {
            ZMLog.d(TAG, "getSplitViewPosition: Vertical");
            //Vertical
            startRect = new Rect(getPaddingLeft(), getPaddingTop(), featureRect.left, getPaddingTop() + realHeight);
            endRect = new Rect(featureRect.right, getPaddingTop(), getPaddingLeft() + realWidth, getPaddingTop() + realHeight);

            if (measureAndCheckMinSize(startRect, startView) && measureAndCheckMinSize(endRect, endView)) {
                result.add(startRect);
                result.add(endRect);
            } else {
                measure(mLastWidthMeasureSpec, mLastHeightMeasureSpec);
                return null;
            }
        }
        return result;
    }

    /**
     * Passing null switches the view back to plain FrameLayout layout on the next layout pass.
     */
    public void updateWindowLayout(WindowLayoutInfo windowLayoutInfo) {
        mWindowLayoutInfo = windowLayoutInfo;
        requestLayout();
    }


    /**
     * Clips the fold bounds to the view's box in window coordinates, optionally shrunk by padding,
     * and returns the result in view-local coordinates. It returns null for a non-folding feature,
     * a flat fold, or no overlap.
     */
    private Rect getFeaturePostionInViewRect(DisplayFeature displayFeature, View rootView, boolean relateWithPadding) {
        if (!(displayFeature instanceof FoldingFeature)) {
            return null;
        }

        FoldingFeature mFoldFeature = (FoldingFeature) displayFeature;
        // A flat fold does not split the screen, so the layout stays as it is.
        if (mFoldFeature.getState() == FoldingFeature.State.FLAT) {
            ZMLog.d(TAG, "getFeaturePostionInViewRect: state STATE_FLAT do not need to handle ");
            return null;
        }

        int[] location = new int[2];
        // Fold bounds are in window coordinates, so this view's box is built in window coordinates
        // too.
        rootView.getLocationInWindow(location);
        //基准线
        Rect rootRect = new Rect(location[0], location[1], location[0] + rootView.getWidth(), location[1] + rootView.getHeight());

        if (relateWithPadding) {
            rootRect.left += rootView.getPaddingLeft();
            rootRect.top += rootView.getPaddingTop();
            rootRect.right -= rootView.getPaddingRight();
            rootRect.bottom -= rootView.getPaddingBottom();
        }

        Rect originFeatureRect = mFoldFeature.getBounds();

        // Working on a copy keeps the feature's own bounds unchanged, since intersect overwrites
        // the rectangle it is called on.
        Rect containRect = new Rect(originFeatureRect);
        boolean hasIntersect = containRect.intersect(rootRect);

        // For example, for a view at window y = 100 with no padding and a fold at y 1000 to 1020,
        // the offset gives local y 900 to 920.
        if ((containRect.width() != 0 || containRect.height() != 0) && hasIntersect) {
            //进行坐标系转化
            containRect.offset(-location[0], -location[1]);
        } else {
            return null;
        }

        return containRect;
    }

    /**
     * Measures the child with AT_MOST specs the size of the rect. It returns false if either
     * dimension sets MEASURED_STATE_TOO_SMALL, meaning the child needs more room. The child keeps
     * these probe measurements afterwards.
     */
    private boolean measureAndCheckMinSize(Rect rect, View childView) {
        ZMLog.d(TAG, "measureAndCheckMinSize() called with: rect = [" + rect.toString() + "], childView = [" + childView + "]");
        childView.measure(
                MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.AT_MOST)
        );
        ZMLog.d(TAG, "measureAndCheckMinSize: childView.getMeasuredWidthAndState() " + childView.getMeasuredWidthAndState());
        ZMLog.d(TAG, "measureAndCheckMinSize: childView.getMeasuredHeightAndState() " + childView.getMeasuredHeightAndState());

        if (((childView.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0 || (childView.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Searches this view and its descendants for the id. If that id is not found, it falls back to
     * the first child; if the id is 0, it returns null.
     */
    private View findStartView(View rootView) {
        if (mFirstViewId == 0) {
            return null;
        }
        View firstView = rootView.findViewById(mFirstViewId);
        if (firstView == null && getChildCount() > 0) {
            firstView = getChildAt(0);
        }
        return firstView;
    }

    private View findEndView(View rootView) {
        if (mSecondViewId == 0) {
            return null;
        }
        View secondView = rootView.findViewById(mSecondViewId);
        // The fallback to the second child needs at least two children; with fewer, the result
        // stays null and layout is not split.
        if (secondView == null && getChildCount() > 1) {
            secondView = getChildAt(1);
        }
        return secondView;
    }
}
