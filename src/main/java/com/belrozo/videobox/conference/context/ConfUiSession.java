package com.belrozo.videobox.conference.context;

import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.SessionEntry;
import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;

/**
 * A UI session with a name and a type that takes the UI commands it registered itself (before the
 * handlers added to it get them), hears when its activity's views are there, and takes no command
 * once its activity is gone.
 */
public abstract class ConfUiSession extends BaseUiSession {
    public ConfUiSession(UiCommandRegistry commandRegistry, SessionParams params) {
        super(commandRegistry, params);
    }

    public abstract String getSessionName();

    public abstract ZmUISessionType getSessionType();

    @Override
    public void onDetach(ZMActivity activity) {
        super.onDetach(activity);
        commandRegistry.removeSession(this);
    }

    /** The activity's views are made. */
    public void onUiAttached(ZMActivity activity) {
    }

    /** The session's own handling of a command; true when handled. */
    public <T> boolean handleConfUICommand(ConfUiEvent<T> uiEvent) {
        return false;
    }

    @Override
    public <T> boolean handleUICommand(ConfUiEvent<T> uiEvent) {
        boolean handled = handleConfUICommand(uiEvent);
        return super.handleUICommand(uiEvent) || handled;
    }

    /** The session is updated with what changed, at a priority; true when it took the update. */
    public boolean onSessionUpdate(boolean force, int priority, List<SessionEntry> entries) {
        return false;
    }
}
