package us.zoom.proguard;

import us.zoom.androidlib.app.ZMActivity;

/**
 * What the meeting screen asked to leave does first, on itself, before it closes.
 */
public interface AskToLeaveCallback {
    void execute(ZMActivity activity);
}
