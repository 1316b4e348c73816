package com.belrozo.videobox.conference.model.pip;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.EnumMap;

/**
 * The views a screen registered (held weakly) so that others can show or hide them.
 */
public class ZmViewPipProxyMgr {
    private static final ZmViewPipProxyMgr instance = new ZmViewPipProxyMgr();
    private final EnumMap<ZmViewPipProxyOwnerType, EnumMap<ZmViewPipProxyType, WeakReference<View>>> views =
            new EnumMap<>(ZmViewPipProxyOwnerType.class);

    public static ZmViewPipProxyMgr getInstance() {
        return instance;
    }

    public void registerProxy(ZmViewPipProxyOwnerType owner, ZmViewPipProxyType type, View view) {
        EnumMap<ZmViewPipProxyType, WeakReference<View>> ownerViews = views.get(owner);
        if (ownerViews == null) {
            ownerViews = new EnumMap<>(ZmViewPipProxyType.class);
            views.put(owner, ownerViews);
        }
        ownerViews.put(type, new WeakReference<>(view));
    }

    /** Sets the visibility of the owner's view of the type, if it has one. */
    public void updateProxy(ZmViewPipProxyOwnerType owner, ZmViewPipProxyType type, int visibility) {
        EnumMap<ZmViewPipProxyType, WeakReference<View>> ownerViews = views.get(owner);
        View view = ownerViews == null || ownerViews.get(type) == null ? null : ownerViews.get(type).get();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
