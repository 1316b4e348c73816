package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmScrollableGalleryItemView;

import us.zoom.proguard.GalleryViewProxy;

/**
 * Drives a gallery page's view: while the page runs it observes what its units show, and it has
 * the view subscribe its units again to the page's users.
 */
public abstract class GalleryViewProxyHandler<T extends ZmScrollableGalleryItemView> extends RenderViewProxyHandler<T> {
    public GalleryViewProxyHandler(String tag) {
        super(tag);
    }

    @Override
    public void startListener(FragmentActivity activity, LifecycleOwner owner) {
        if (this instanceof GalleryViewProxy) {
            ((GalleryViewProxy) this).registerObservers(activity, owner);
        }
    }

    public void updateSubscription() {
        refreshSubscription();
    }

    public void refreshSubscription() {
        T view = getRenderView();
        if (view != null) {
            view.updateSubscription();
        }
    }

    @Override
    public void startRender() {
        refreshSubscription();
    }
}
