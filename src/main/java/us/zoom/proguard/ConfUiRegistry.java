package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners a scene's page registered for the scene's calls: thumbnail proxies, active video
 * handlers and share handlers.
 */
public class ConfUiRegistry {
    public final List<ViewProxyListener<?, ?>> proxyListeners = new ArrayList<>();
    public final List<VideoHandlerBase<?, ?>> videoHandlers = new ArrayList<>();
    public final List<ShareHandlerBase<?, ?>> shareHandlers = new ArrayList<>();

    public void register(ViewProxyListener<?, ?> listener) {
        proxyListeners.add(listener);
    }

    public void register(VideoHandlerBase<?, ?> handler) {
        videoHandlers.add(handler);
    }

    public void register(ShareHandlerBase<?, ?> handler) {
        shareHandlers.add(handler);
    }

    public void unregisterAll() {
        proxyListeners.clear();
        videoHandlers.clear();
        shareHandlers.clear();
    }
}
