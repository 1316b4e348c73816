package com.belrozo.videobox.conference.context;

import android.app.Activity;
import android.content.Intent;

import com.belrozo.videobox.conference.context.uisession.ConfSimpleDialogSession;
import com.belrozo.videobox.conference.context.uisession.DialogUiSession;
import com.belrozo.videobox.conference.context.uisession.InvitationsSession;
import com.belrozo.videobox.conference.context.uisession.PListDialogSession;
import com.belrozo.videobox.conference.context.uisession.VideoEffectsSession;
import com.belrozo.videobox.conference.context.uisession.immersive.ImmersiveSession;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ConfInnerMsg;
import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;

/**
 * The UI sessions of the meeting's activities: each activity registers with its group when it is
 * created and gets that group's sessions, keyed by their type, attached to it until it
 * unregisters. The sessions share one registry of the meeting's UI commands (ConfStateDispatcher
 * hands it each command) and get the activity's results and the screens' inner messages.
 */
public class ConfContextMgr {
    private static final ConfContextMgr instance = new ConfContextMgr();

    private final UiCommandRegistry uiCommandRegistry = new UiCommandRegistry();
    private final HashMap<Activity, EnumMap<ZmUISessionType, BaseUiSession>> sessions = new HashMap<>();

    public static ConfContextMgr getInstance() {
        return instance;
    }

    public UiCommandRegistry getUiCommandRegistry() {
        return uiCommandRegistry;
    }

    public void register(ZMActivity activity, ZmContextGroupSessionType groupSessionType) {
        SessionParams params = new SessionParams();
        EnumMap<ZmUISessionType, BaseUiSession> group = new EnumMap<>(ZmUISessionType.class);
        switch (groupSessionType) {
            case CONF_NORMAL:
                group.put(ZmUISessionType.Dialog, new DialogUiSession(uiCommandRegistry, params));
                group.put(ZmUISessionType.Invitations, new InvitationsSession(uiCommandRegistry, params));
                group.put(ZmUISessionType.Immersive, new ImmersiveSession(uiCommandRegistry, params));
                break;
            case CONF_PLIST:
                group.put(ZmUISessionType.Dialog, new PListDialogSession(uiCommandRegistry, params));
                break;
            case CONF_SIMPLE:
                group.put(ZmUISessionType.Dialog, new ConfSimpleDialogSession(uiCommandRegistry, params));
                break;
            case CONF_VIDEO_EFFECTS:
                group.put(ZmUISessionType.Video_Effects, new VideoEffectsSession(uiCommandRegistry, params));
                break;
        }
        unregister(activity);
        sessions.put(activity, group);
        for (BaseUiSession session : group.values()) {
            session.onAttach(activity, groupSessionType);
        }
    }

    public void unregister(ZMActivity activity) {
        EnumMap<ZmUISessionType, BaseUiSession> group = sessions.remove(activity);
        if (group != null) {
            for (BaseUiSession session : group.values()) {
                session.onDetach(activity);
            }
        }
    }

    /*
     * The activity is started, resumed, paused or stopped. Its sessions hand the meeting's
     * commands on whatever its state, so they need not hear of it.
     */
    public void start(ZMActivity activity) {
    }

    public void resume(ZMActivity activity) {
    }

    public void pause(ZMActivity activity) {
    }

    public void stop(ZMActivity activity) {
    }

    /** The activity's views are made: its sessions hear of it. */
    public void onUiAttached(ZMActivity activity) {
        EnumMap<ZmUISessionType, BaseUiSession> group = sessions.get(activity);
        if (group != null) {
            for (BaseUiSession session : group.values()) {
                if (session instanceof ConfUiSession) {
                    ((ConfUiSession) session).onUiAttached(activity);
                }
            }
        }
    }

    /** The activity's session of this type, or null. */
    public BaseUiSession getSession(Activity activity, ZmUISessionType type) {
        EnumMap<ZmUISessionType, BaseUiSession> group = sessions.get(activity);
        return group == null ? null : group.get(type);
    }

    /** Hands the activity's result to its sessions until one consumes it. */
    public boolean onActivityResult(ZMActivity activity, int requestCode, int resultCode, Intent data) {
        EnumMap<ZmUISessionType, BaseUiSession> group = sessions.get(activity);
        if (group != null) {
            for (BaseUiSession session : group.values()) {
                if (session.onActivityResult(activity, requestCode, resultCode, data)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Hands an inner message to the sessions of every registered activity. */
    public void sendInnerMsg(ConfInnerMsg<?> msg) {
        ArrayList<BaseUiSession> all = new ArrayList<>();
        for (EnumMap<ZmUISessionType, BaseUiSession> group : sessions.values()) {
            all.addAll(group.values());
        }
        for (BaseUiSession session : all) {
            session.handleInnerMsg(msg);
        }
    }
}
