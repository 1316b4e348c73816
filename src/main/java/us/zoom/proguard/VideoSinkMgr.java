package us.zoom.proguard;

import java.util.HashMap;
import java.util.Map;

/**
 * The video sinks (render subscriptions) of users: how many updates each user's sink has had
 * since it was last reset, keyed by instance type and user id.
 */
public class VideoSinkMgr {
    public final Map<String, Integer> updates = new HashMap<>();

    private static String key(int confinstType, long userId) {
        return confinstType + ":" + userId;
    }

    public void reset(int confinstType, long userId) {
        updates.remove(key(confinstType, userId));
    }

    public void update(int confinstType, long userId) {
        String key = key(confinstType, userId);
        Integer count = updates.get(key);
        updates.put(key, count == null ? 1 : count + 1);
    }

    public void clear() {
        updates.clear();
    }
}
