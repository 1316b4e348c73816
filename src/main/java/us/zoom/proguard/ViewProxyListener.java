package us.zoom.proguard;

import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ExtendedUiCallback;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.WeakReferencePair;

/**
 * Takes a scene's callbacks for a page's render proxy (P), held weakly with the page (H).
 */
public abstract class ViewProxyListener<P, H> extends WeakReferencePair<P, H> implements ExtendedUiCallback {
    public void setProxy(P proxy) {
        setPrimaryTarget(proxy);
    }

    public P getProxy() {
        return getPrimaryTarget();
    }

    public void setHost(H host) {
        setSecondaryTarget(host);
    }

    public H getHost() {
        return getSecondaryTarget();
    }
}
