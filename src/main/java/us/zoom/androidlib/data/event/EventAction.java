package us.zoom.androidlib.data.event;

import us.zoom.androidlib.data.IUIElement;

/**
 * A named piece of work for a screen, run later on the screen it was queued for.
 */
public abstract class EventAction {
    public final String name;

    public EventAction(String name) {
        this.name = name;
    }

    public abstract void run(IUIElement target);
}
