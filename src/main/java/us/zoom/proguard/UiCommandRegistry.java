package us.zoom.proguard;

import com.belrozo.videobox.conference.context.BaseUiSession;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Which UI sessions take which of the meeting's UI commands, and handing each command to them. A
 * session may register a command more than once (for itself and for the handlers it holds); it
 * keeps getting it until each registration is removed.
 */
public class UiCommandRegistry {
    private final EnumMap<ZmConfUICmdType, List<BaseUiSession>> sessions = new EnumMap<>(ZmConfUICmdType.class);

    public void addUiCommands(BaseUiSession session, Set<ZmConfUICmdType> cmds) {
        for (ZmConfUICmdType cmd : cmds) {
            List<BaseUiSession> list = sessions.get(cmd);
            if (list == null) {
                list = new ArrayList<>();
                sessions.put(cmd, list);
            }
            list.add(session);
        }
    }

    public void removeUiCommands(BaseUiSession session, Set<ZmConfUICmdType> cmds) {
        for (ZmConfUICmdType cmd : cmds) {
            List<BaseUiSession> list = sessions.get(cmd);
            if (list != null) {
                list.remove(session);
            }
        }
    }

    /** The session takes no command any more. */
    public void removeSession(BaseUiSession session) {
        for (List<BaseUiSession> list : sessions.values()) {
            list.removeAll(Collections.singleton(session));
        }
    }

    private Set<BaseUiSession> sessionsOf(ZmConfUICmdType cmd) {
        List<BaseUiSession> list = sessions.get(cmd);
        return list == null ? new LinkedHashSet<BaseUiSession>() : new LinkedHashSet<>(list);
    }

    /** Hands the command to every session registered for it, on the main thread. */
    public void dispatch(ConfUiEvent<?> event) {
        for (BaseUiSession session : sessionsOf(event.getCmd().getType())) {
            session.handleUICommand(event);
        }
    }

    /** A user's status changed (USER_STATUS_CHANGED): status is the engine's user command id. */
    public void onUserStatusChanged(int confInstType, int status, long userId) {
        for (BaseUiSession session : sessionsOf(ZmConfUICmdType.USER_STATUS_CHANGED)) {
            session.onUserStatusChanged(confInstType, status, userId);
        }
    }

    /** Users joined (event type 0) or left (1) the meeting (USER_EVENTS). */
    public void onUserEvents(int confInstType, boolean isLargeGroup, int eventType, List<UserEventInfo> users) {
        for (BaseUiSession session : sessionsOf(ZmConfUICmdType.USER_EVENTS)) {
            session.onUserEvents(confInstType, isLargeGroup, eventType, users);
        }
    }
}
