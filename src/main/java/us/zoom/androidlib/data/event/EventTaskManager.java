package us.zoom.androidlib.data.event;

import java.util.ArrayList;

import us.zoom.androidlib.data.IUIElement;

/**
 * Runs event actions on one UI element: at once while the element is active (resumed), else in
 * the order pushed when it becomes active again.
 */
public class EventTaskManager {
    private final IUIElement target;
    private final ArrayList<EventAction> pending = new ArrayList<>();
    private boolean active;

    public EventTaskManager(IUIElement target) {
        this.target = target;
    }

    public void push(EventAction action) {
        if (active) {
            action.run(target);
        } else {
            pending.add(action);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        while (active && !pending.isEmpty()) {
            pending.remove(0).run(target);
        }
    }
}
