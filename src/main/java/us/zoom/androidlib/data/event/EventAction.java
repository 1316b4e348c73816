package us.zoom.androidlib.data.event;

import us.zoom.androidlib.data.IUIElement;

/**
 * A piece of work for a UI element, named for the event that asks for it; it runs with the
 * element as its target once the element can take it (see EventTaskManager).
 */
public abstract class EventAction {
    public final String name;

    public EventAction(String name) {
        this.name = name;
    }

    public abstract void run(IUIElement target);
}
