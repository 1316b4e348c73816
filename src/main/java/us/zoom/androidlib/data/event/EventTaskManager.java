package us.zoom.androidlib.data.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import us.zoom.androidlib.data.IUIElement;

/**
 * Runs a screen's queued actions on the main thread once the screen is active (resumed): at once
 * after the current message while it is, else when it is resumed. A later action under the same
 * name replaces one still waiting.
 */
public class EventTaskManager {
    private final IUIElement target;
    private final LinkedHashMap<String, EventAction> pending = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean active;

    public EventTaskManager(IUIElement target) {
        this.target = target;
    }

    public void pushLater(String name, EventAction action) {
        pending.put(name, action);
        if (active) {
            handler.post(this::runPending);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active && !pending.isEmpty()) {
            handler.post(this::runPending);
        }
    }

    private void runPending() {
        if (!active) {
            return;
        }
        ArrayList<EventAction> actions = new ArrayList<>(pending.values());
        pending.clear();
        for (EventAction action : actions) {
            action.run(target);
        }
    }
}
