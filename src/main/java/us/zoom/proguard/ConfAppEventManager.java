/*
 * A single shared registry keeps the listeners, and every change to that set happens under this
 * object's lock. Each of the three dispatch methods copies the set while holding the lock, then
 * calls the listeners in the copy outside it. A listener can therefore add or remove listeners
 * during a callback without breaking the loop, and such a change takes effect from the next event.
 */
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Hands the meeting engine's in-meeting-app events (app list loaded, app icon downloaded,
 * learn-more link received) to the listeners registered here. A listener added twice is
 * registered once.
 */
public class ConfAppEventManager {
    /**
     * The public field and getInstance return the same object, so callers may use either.
     */
    public static final ConfAppEventManager instance = new ConfAppEventManager();
    /**
     * The linked set keeps insertion order, so listeners are called in the order they were first
     * added.
     */
    private final LinkedHashSet<Listener> listeners = new LinkedHashSet<>();

    public static ConfAppEventManager getInstance() {
        return instance;
    }

    public interface Listener {
        void onLoadAppList(boolean success);

        void onAppIconDownloaded(boolean result, String appId, String localIconPath);

        void onLearnMoreLinkReceived(boolean result, String appId, String learnMoreLink);
    }

    /**
     * Adds no methods of its own.
     */
    public interface ConfAppListener extends Listener {
    }

    /** A listener that ignores every event it does not override. */
    public static class ZmConfAppListener implements ConfAppListener {
        @Override
        public void onLoadAppList(boolean success) {
        }

        @Override
        public void onAppIconDownloaded(boolean result, String appId, String localIconPath) {
        }

        @Override
        public void onLearnMoreLinkReceived(boolean result, String appId, String learnMoreLink) {
        }
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The copy is the only read of the set, and it is made under the lock.
     */
    private synchronized ArrayList<Listener> snapshot() {
        return new ArrayList<>(listeners);
    }

    /**
     * Runs on the caller's thread, with no lock held while listeners run, so a slow listener does
     * not block add or remove.
     */
    public void onLoadAppList(boolean success) {
        for (Listener listener : snapshot()) {
            listener.onLoadAppList(success);
        }
    }

    public void onAppIconDownloaded(boolean result, String appId, String localIconPath) {
        for (Listener listener : snapshot()) {
            listener.onAppIconDownloaded(result, appId, localIconPath);
        }
    }

    public void onLearnMoreLinkReceived(boolean result, String appId, String learnMoreLink) {
        for (Listener listener : snapshot()) {
            listener.onLearnMoreLinkReceived(result, appId, learnMoreLink);
        }
    }
}
