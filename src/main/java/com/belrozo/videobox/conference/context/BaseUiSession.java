package com.belrozo.videobox.conference.context;

import android.content.Intent;

import com.belrozo.videobox.conference.model.handler.WeakConfInnerHandler;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ConfInnerMsg;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;
import us.zoom.proguard.UserEventInfo;

/**
 * A UI session of one meeting activity (ConfContextMgr creates it for the activity's group and
 * attaches it): it gets the activity's results and the UI commands it registers with the
 * registry, and hands commands and inner messages on to the handlers that the activity's screen
 * parts add (ConfInnerMsgRegistry), each for the types it asked for.
 */
public abstract class BaseUiSession {
    public ZMActivity activity;
    public final UiCommandRegistry commandRegistry;
    public final SessionParams params;
    private final Map<WeakConfUIHandler<?>, Set<ZmConfUICmdType>> uiHandlers = new LinkedHashMap<>();
    private final Map<WeakConfInnerHandler<?>, Set<ZmConfInnerMsgType>> innerHandlers = new LinkedHashMap<>();

    public BaseUiSession(UiCommandRegistry commandRegistry, SessionParams params) {
        this.commandRegistry = commandRegistry;
        this.params = params;
    }

    public void onAttach(ZMActivity activity, ZmContextGroupSessionType groupSessionType) {
        this.activity = activity;
    }

    /** The activity is gone: its handlers are dropped with their commands. */
    public void onDetach(ZMActivity activity) {
        for (Set<ZmConfUICmdType> cmds : uiHandlers.values()) {
            commandRegistry.removeUiCommands(this, cmds);
        }
        uiHandlers.clear();
        innerHandlers.clear();
        this.activity = null;
    }

    /** Whether the session consumed the activity's result. */
    public boolean onActivityResult(ZMActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Hands the command to the handlers added for it; true when one handled it. */
    public <T> boolean handleUICommand(ConfUiEvent<T> uiEvent) {
        boolean handled = false;
        for (WeakConfUIHandler<?> handler : handlersFor(uiEvent.getCmd().getType())) {
            handled |= handler.handleUICommand(uiEvent);
        }
        return handled;
    }

    public boolean onUserStatusChanged(int confInstType, int status, long userId) {
        boolean handled = false;
        for (WeakConfUIHandler<?> handler : handlersFor(ZmConfUICmdType.USER_STATUS_CHANGED)) {
            handled |= handler.onUserStatusChanged(confInstType, status, userId, 0);
        }
        return handled;
    }

    public boolean onUserEvents(int confInstType, boolean isLargeGroup, int eventType, List<UserEventInfo> users) {
        boolean handled = false;
        for (WeakConfUIHandler<?> handler : handlersFor(ZmConfUICmdType.USER_EVENTS)) {
            handled |= handler.onUserEvents(confInstType, isLargeGroup, eventType, users);
        }
        return handled;
    }

    public <T> boolean handleInnerMsg(ConfInnerMsg<T> msg) {
        boolean handled = false;
        for (Map.Entry<WeakConfInnerHandler<?>, Set<ZmConfInnerMsgType>> entry : new ArrayList<>(innerHandlers.entrySet())) {
            if (entry.getValue().contains(msg.getMsgType())) {
                handled |= entry.getKey().handleInnerMsg(msg);
            }
        }
        return handled;
    }

    private ArrayList<WeakConfUIHandler<?>> handlersFor(ZmConfUICmdType cmd) {
        ArrayList<WeakConfUIHandler<?>> handlers = new ArrayList<>();
        for (Map.Entry<WeakConfUIHandler<?>, Set<ZmConfUICmdType>> entry : uiHandlers.entrySet()) {
            if (entry.getValue().contains(cmd)) {
                handlers.add(entry.getKey());
            }
        }
        return handlers;
    }

    public void addUIHandler(WeakConfUIHandler<?> handler, Set<ZmConfUICmdType> cmds) {
        removeUIHandler(handler);
        uiHandlers.put(handler, new HashSet<>(cmds));
        commandRegistry.addUiCommands(this, cmds);
    }

    /** Drops the handler with the commands it was added for. */
    public void removeUIHandler(WeakConfUIHandler<?> handler) {
        Set<ZmConfUICmdType> cmds = uiHandlers.remove(handler);
        if (cmds != null) {
            commandRegistry.removeUiCommands(this, cmds);
        }
    }

    public void addInnerHandler(WeakConfInnerHandler<?> handler, Set<ZmConfInnerMsgType> types) {
        innerHandlers.put(handler, new HashSet<>(types));
    }

    public void removeInnerHandler(WeakConfInnerHandler<?> handler) {
        innerHandlers.remove(handler);
    }
}
