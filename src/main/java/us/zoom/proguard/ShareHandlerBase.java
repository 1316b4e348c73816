package us.zoom.proguard;

import android.graphics.Point;

import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.WeakReferencePair;

import java.util.List;

/**
 * Takes a scene's calls about the share it shows for a page's render proxy (P), held weakly with
 * the page (F).
 */
public abstract class ShareHandlerBase<P, F> extends WeakReferencePair<P, F> {
    /** Shows the share of the user (the source) in the share view. */
    public abstract void startShareRender(RaiseHandData source);

    public abstract void stopShareRender();

    /** The share view is taken down; isStart tells whether it will show a share again. */
    public abstract void setShareActive(boolean isStart);

    public abstract void updateShareItems(List<RenderOperation> items);

    public abstract void refreshShare();

    public abstract boolean canScrollAt(float x, float y);

    public abstract void onShareStop();

    public abstract long getRenderInfo();

    public abstract Point transformTouchPoint(Point point);

    public void setRenderProxy(P proxy) {
        setPrimaryTarget(proxy);
    }

    public P getRenderProxy() {
        return getPrimaryTarget();
    }

    public void setFragment(F fragment) {
        setSecondaryTarget(fragment);
    }

    public void release() {
        clear();
    }
}
