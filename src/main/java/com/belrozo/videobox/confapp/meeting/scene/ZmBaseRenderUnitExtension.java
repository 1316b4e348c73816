/*
 * Base for a render-unit extension placed at a layer index. It keeps references to its host unit
 * and parent group, tracks the pixel size of a panel it owns and reports size changes upward. The
 * host and lifecycle callbacks here only log, so subclasses override the ones they need. Each real
 * change in the observed panel's size, and each clearExtensionSize, goes through onMySizeChanged,
 * which forwards to the parent group's onChildSizeChange.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.belrozo.videobox.conference.module.ConfGrStateManager;

import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.RenderOperation;

public abstract class ZmBaseRenderUnitExtension implements IZmRenderUnitExtension {

    public static final String TAG = "ZmBaseRenderUnitExtension";

    public int mLayerIndex;

    public IZmRenderUnit mHostUnit;

    /**
     * Null until setParent is called; without a parent, size changes are logged but not reported.
     */
    public ZmBaseRenderUnitExtensionGroup mParent;

    public ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /**
     * Last panel size seen by the listener; 0 before the first layout and after
     * clearExtensionSize.
     */
    public int mExtensionWidth;

    public int mExtensionHeight;

    public ZmBaseRenderUnitExtension(int layerIndex) {
        mLayerIndex = layerIndex;
    }

    @Override
    public int getLayerIndex() {
        return mLayerIndex;
    }

    @Override
    public void setHostUnit(IZmRenderUnit hostUnit) {
        mHostUnit = hostUnit;
    }

    @Override
    public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        ZMLog.d(TAG, getClass().getSimpleName() + "->checkUpdateExtensionSize() called with: oldWidth = [" + oldWidth + "], oldHeight = [" + oldHeight + "], newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]");
    }

    @Override
    public void onHostUnitPositionChanged(int oldX, int oldY, int newX, int newY) {
        ZMLog.d(TAG, "onHostUnitPositionChanged() called with: oldLeft = [" + oldX + "], oldTop = [" + oldY + "], newLeft = [" + newX + "], newTop = [" + newY + "]");
    }

    public void setParent(ZmBaseRenderUnitExtensionGroup parent) {
        mParent = parent;
    }

    @Override
    public void checkStartExtension() {
        ZMLog.d(TAG, getClass().getSimpleName() + "->checkStartExtension() called");
    }

    @Override
    public void checkStopExtension() {
        ZMLog.d(TAG, getClass().getSimpleName() + "->checkStopExtension() called");
    }

    @Override
    public void checkUpdateExtension() {
        ZMLog.d(TAG, getClass().getSimpleName() + "->checkUpdateExtension() called");
    }

    /**
     * Returns null while no host is set; otherwise returns whatever cover the host provides.
     */
    public FrameLayout getUnitCover() {
        if (mHostUnit == null) {
            return null;
        }
        return mHostUnit.getCover();
    }

    public boolean allowShowExtension() {
        ZMLog.d(TAG, "allowShowExtension() called");
        // Extensions may show only while the conference state manager reports a normal state.
        return ConfGrStateManager.getInstance().isConfStateNormal();
    }

    @Override
    public int getExtensionWidth() {
        return mExtensionWidth;
    }

    @Override
    public int getExtensionHeight() {
        return mExtensionHeight;
    }

    @Override
    public void appendAccText(StringBuilder builder) {

    }

    @Override
    public void doRenderOperations(List<RenderOperation> renderOperations) {

    }

    public void clearExtensionSize() {
        int oldWidth = mExtensionWidth;
        int oldHeight = mExtensionHeight;
        mExtensionWidth = 0;
        mExtensionHeight = 0;
        // Notifies only when the old size was non-zero, so clearing twice reports once. A 120x40
        // size becomes onMySizeChanged(120, 40, 0, 0), and a second call sends nothing.
        if (oldWidth != 0 || oldHeight != 0) {
            onMySizeChanged(oldWidth, oldHeight, 0, 0);
        }
    }

    public void observeExtensionSize(final View panel) {
        // Only one listener exists at a time: a second call, even with a different panel, is
        // ignored until stopObserveExtensionSize clears it.
        if (mLayoutListener == null) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int oldWidth = mExtensionWidth;
                    int oldHeight = mExtensionHeight;
                    mExtensionWidth = panel.getWidth();
                    mExtensionHeight = panel.getHeight();

                    // Layout passes that leave the size unchanged are filtered out here, so the
                    // parent hears only real changes.
                    if (oldWidth != mExtensionWidth || oldHeight != mExtensionHeight) {
                        onMySizeChanged(oldWidth, oldHeight, mExtensionWidth, mExtensionHeight);
                    }
                }
            };
            panel.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    /**
     * Must get the same panel that was passed to observeExtensionSize, because the listener was
     * registered on that panel's tree observer.
     */
    public void stopObserveExtensionSize(final View panel) {
        if (mLayoutListener != null) {
            panel.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }

    public void onMySizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        ZMLog.d(TAG, "onMySizeChanged() called with: oldWidth = [" + oldWidth + "], oldHeight = [" + oldHeight + "], newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]");
        if (mParent != null) {
            mParent.onChildSizeChange(this, oldWidth, oldHeight, newWidth, newHeight);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mLayerIndex=" + mLayerIndex +
                '}';
    }
}
