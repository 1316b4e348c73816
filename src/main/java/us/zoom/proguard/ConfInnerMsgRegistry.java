/*
 * Each method first looks the session up through ConfContextMgr, by the owner's activity and the
 * session type, then forwards to that session's add or remove. A fragment owner gives its activity
 * directly, and a view owner gives the activity found from the view. For a handler to be removed,
 * the add and the remove calls must resolve to the same activity and session type. The command or
 * type set passed to a remove method is not handed on, and neither is the all flag.
 */
package us.zoom.proguard;

import us.zoom.androidlib.utils.ZmUIUtils;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.context.BaseUiSession;
import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakConfInnerHandler;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.Set;

/**
 * Adds a screen part's handlers to the session of the given type of the activity it is shown on,
 * for the UI commands or inner messages it asks for; nothing happens on an activity without that
 * session.
 */
public class ConfInnerMsgRegistry {

    /**
     * getActivity is read at call time, so the session found depends on where the fragment is
     * attached when the method runs.
     */
    private static BaseUiSession session(Fragment owner, ZmUISessionType type) {
        return ConfContextMgr.getInstance().getSession(owner.getActivity(), type);
    }

    public static void addConfUIHandler(Fragment owner, ZmUISessionType type, WeakConfUIHandler<?> handler,
            Set<ZmConfUICmdType> cmds) {
        BaseUiSession session = session(owner, type);
        // When the activity has no session of this type, the handler is not registered and the
        // call does nothing.
        if (session != null) {
            session.addUIHandler(handler, cmds);
        }
    }

    /** The handler is dropped with every command it was added for. */
    public static void removeConfUIHandler(Fragment owner, ZmUISessionType type, WeakConfUIHandler<?> handler,
            Set<ZmConfUICmdType> cmds, boolean all) {
        BaseUiSession session = session(owner, type);
        if (session != null) {
            session.removeUIHandler(handler);
        }
    }

    public static void addConfInnerHandler(Fragment owner, ZmUISessionType type, WeakConfInnerHandler<?> handler,
            Set<ZmConfInnerMsgType> types) {
        BaseUiSession session = session(owner, type);
        if (session != null) {
            session.addInnerHandler(handler, types);
        }
    }

    /**
     * Unlike the add method, the types set is not used, because removeInnerHandler takes only the
     * handler.
     */
    public static void removeConfInnerHandler(Fragment owner, ZmUISessionType type, WeakConfInnerHandler<?> handler,
            Set<ZmConfInnerMsgType> types) {
        BaseUiSession session = session(owner, type);
        if (session != null) {
            session.removeInnerHandler(handler);
        }
    }

    /**
     * Overload resolution picks this lookup for View owners and the one above for Fragment owners.
     */
    private static BaseUiSession session(View owner, ZmUISessionType type) {
        return ConfContextMgr.getInstance().getSession(ZmUIUtils.getActivityFromView(owner), type);
    }

    /** A view's handlers, added to the session of the activity the view is shown on. */
    public static void addHandler(View owner, ZmUISessionType type, WeakConfInnerHandler<?> handler,
            Set<ZmConfInnerMsgType> types) {
        BaseUiSession session = session(owner, type);
        if (session != null) {
            session.addInnerHandler(handler, types);
        }
    }

    /**
     * The handler's static type selects the overload: a UI handler is added for UI commands, and
     * an inner handler for inner message types.
     */
    public static void addHandler(View owner, ZmUISessionType type, WeakConfUIHandler<?> handler,
            Set<ZmConfUICmdType> cmds) {
        BaseUiSession session = session(owner, type);
        if (session != null) {
            session.addUIHandler(handler, cmds);
        }
    }

    /**
     * The types and all parameters are ignored, so the handler is removed wholesale, as with the
     * UI handler removal below.
     */
    public static void removeHandler(View owner, ZmUISessionType type, WeakConfInnerHandler<?> handler,
            Set<ZmConfInnerMsgType> types, boolean all) {
        BaseUiSession session = session(owner, type);
        if (session != null) {
            session.removeInnerHandler(handler);
        }
    }

    public static void removeHandler(View owner, ZmUISessionType type, WeakConfUIHandler<?> handler,
            Set<ZmConfUICmdType> cmds, boolean all) {
        BaseUiSession session = session(owner, type);
        if (session != null) {
            session.removeUIHandler(handler);
        }
    }
}
