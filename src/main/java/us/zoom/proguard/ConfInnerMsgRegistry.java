package us.zoom.proguard;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The handlers of the meeting UI's sessions and the UI commands each takes: ConfStateDispatcher
 * hands every UI command to the handlers registered for it, on the main thread.
 */
public class ConfInnerMsgRegistry {
    private static final List<Registration> registrations = new ArrayList<>();

    private static class Registration {
        final ZmUISessionType session;
        final WeakConfUIHandler<?> handler;
        final Set<ZmConfUICmdType> commands = new HashSet<>();

        Registration(ZmUISessionType session, WeakConfUIHandler<?> handler) {
            this.session = session;
            this.handler = handler;
        }
    }

    private static Registration find(ZmUISessionType session, WeakConfUIHandler<?> handler) {
        for (Registration registration : registrations) {
            if (registration.session == session && registration.handler == handler) {
                return registration;
            }
        }
        return null;
    }

    /** The owner's handler takes these commands in the session (once, however often registered). */
    public static void register(Object owner, ZmUISessionType session, WeakConfUIHandler<?> handler, Set<ZmConfUICmdType> commands) {
        Registration registration = find(session, handler);
        if (registration == null) {
            registration = new Registration(session, handler);
            registrations.add(registration);
        }
        registration.commands.addAll(commands);
    }

    /** The owner's handler no longer takes these commands in the session. */
    public static void unregister(Object owner, ZmUISessionType session, WeakConfUIHandler<?> handler, Set<ZmConfUICmdType> commands) {
        Registration registration = find(session, handler);
        if (registration != null) {
            registration.commands.removeAll(commands);
            if (registration.commands.isEmpty()) {
                registrations.remove(registration);
            }
        }
    }

    /** Hands the UI command to every handler registered for it. */
    public static void dispatch(ConfUiEvent<?> event) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.commands.contains(event.getCommand().getType())) {
                registration.handler.handleUICommand(event);
            }
        }
    }
}
