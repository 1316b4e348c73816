package us.zoom.proguard;

import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.WeakReferencePair;

import java.util.List;

/**
 * Takes a scene's calls about its active video for a page's render proxy (P), held weakly with
 * the page (F).
 */
public abstract class VideoHandlerBase<P, F> extends WeakReferencePair<P, F> {
    public abstract void updateVideoItems(List<RenderOperation> items);

    /** Shows the user's video (the key) in the active video view. */
    public abstract void startVideoRender(RaiseHandData key);

    public abstract void stopVideoRender();

    /** The active video view is taken down; isStart tells whether it will show video again. */
    public abstract void setVideoActive(boolean isStart);

    public abstract void refreshVideo();

    public abstract void onVideoStop();

    public abstract RaiseHandData getVideoInfo();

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
