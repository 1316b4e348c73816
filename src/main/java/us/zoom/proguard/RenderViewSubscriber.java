package us.zoom.proguard;

import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.WeakReferencePair;

/**
 * Asks a page's render proxy (T), held weakly with the page (H), to subscribe its units again to
 * the users they are to show.
 */
public abstract class RenderViewSubscriber<T, H> extends WeakReferencePair<T, H> {
    public abstract void updateSubscription();

    public void setTargetValue(T target) {
        setPrimaryTarget(target);
    }

    public T getTargetValue() {
        return getPrimaryTarget();
    }

    public void setHost(H host) {
        setSecondaryTarget(host);
    }
}
