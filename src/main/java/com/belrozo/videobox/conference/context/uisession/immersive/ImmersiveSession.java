/*
 * Connects immersive-mode conference commands to a ZmImmersiveUIProxy. On attach, a static set of
 * command types is registered. handleConfUICommand then dispatches each type to a proxy call, and
 * the proxy is told when the UI attaches and detaches. Update commands and session updates at
 * priorities 0 and 1 recompute the gallery lock from ZmImmersiveMgr, but only once
 * ConfHelperModule is ready.
 */
package com.belrozo.videobox.conference.context.uisession.immersive;

import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveUIProxy;
import com.belrozo.videobox.conference.context.ConfUiSession;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfHelperModule;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import java.util.HashSet;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.SessionEntry;
import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;
import us.zoom.videomeetings.R;

public class ImmersiveSession extends ConfUiSession {

    public static final String TAG = "ZmImmersiveSession";


    /**
     * Static, so every instance registers the same set, which is filled once by the static block
     * below.
     */
    public static final HashSet<ZmConfUICmdType> immersiveCommands = new HashSet<>();

    /**
     * One proxy per session; every immersive UI change in this class goes through it.
     */
    public ZmImmersiveUIProxy uiProxy = new ZmImmersiveUIProxy();

    static {
        immersiveCommands.add(ZmConfUICmdType.IMMERSE_MODE_ENABLE);
        immersiveCommands.add(ZmConfUICmdType.IMMERSE_MODE_DISABLE);

        immersiveCommands.add(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR);
        immersiveCommands.add(ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR);

        immersiveCommands.add(ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE);
        immersiveCommands.add(ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED);

        // These two types are registered, but handleConfUICommand has no case for them, so they
        // return false.
        immersiveCommands.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        immersiveCommands.add(ZmConfUICmdType.USER_EVENTS);

        immersiveCommands.add(ZmConfUICmdType.IMMERSE_MODE_UPDATE);
        immersiveCommands.add(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD);
    }

    public ImmersiveSession(UiCommandRegistry commandRegistry, SessionParams params) {
        super(commandRegistry, params);
    }

    @Override
    public String getSessionName() {
        return TAG;
    }

    @Override
    public ZmUISessionType getSessionType() {
        return ZmUISessionType.Immersive;
    }

    @Override
    public void onDetach(ZMActivity zmActivity) {
        // The proxy hears of the detach before the base class runs its own detach.
        uiProxy.notifyUIDetached();
        super.onDetach(zmActivity);
    }

    @Override
    public void onAttach(ZMActivity activity, ZmContextGroupSessionType groupSessionType) {
        super.onAttach(activity, groupSessionType);
        // Unlike the dialog session, a null registry is skipped without any report.
        if (commandRegistry != null) {
            commandRegistry.addUiCommands(this, immersiveCommands);
        }
    }

    @Override
    public void onUiAttached(ZMActivity activity) {
        super.onUiAttached(activity);
        // Uses the field left by the base onUiAttached, not the parameter, so the proxy is
        // notified only if the base kept an activity.
        if (this.activity != null) {
            uiProxy.notifyUIAttached(this.activity);
        }
    }

    @Override
    public <T> boolean handleConfUICommand(ConfUiEvent<T> uiEvent) {
        ZmConfUICmdType cmdType = uiEvent.getCmd().getType();
        T data = uiEvent.getData();
        switch (cmdType) {
            case IMMERSE_MODE_ENABLE:
                // The Boolean payload goes straight to the proxy. A wrong type goes to the
                // exception helper, and the case still returns true.
                if (data instanceof Boolean) {
                    uiProxy.applyImmersiveView((Boolean)data);
                    // Runs after each view apply or destroy, so both paths refresh the backsplash.
                    BacksplashUtils.refresh();
                } else {
                    ZmExceptionDumpUtils.throwRuntimeException(new IllegalStateException("data must be boolean here!"));
                }
                return true;
            case IMMERSE_MODE_DISABLE:
                if (data instanceof Boolean) {
                    uiProxy.destroyImmersiveView((Boolean) data);
                    BacksplashUtils.refresh();
                } else {
                    ZmExceptionDumpUtils.throwRuntimeException(new IllegalStateException("data must be boolean here!"));
                }
                return true;
            case IMMERSE_MODE_SHOW_DOWNLOAD_BAR:
                uiProxy.checkShowDownloadBar();
                return true;
            case IMMERSE_MODE_HIDE_DOWNLOAD_BAR:
                uiProxy.destroyDownloadBar();
                return true;
            case IMMERSE_TIP_DOWNLOAD_FAILED:
                uiProxy.checkShowImmersiveTip(R.string.zm_msg_immersive_download_failed_206958);
                return true;
            case IMMERSE_TIP_VERSION_INCOMPATIBLE:
                uiProxy.checkShowImmersiveTip(R.string.zm_msg_immersive_parser_version_not_compatible_258863);
                return true;
            // Both update types share one recompute, then break to return false, unlike the cases
            // above, which return true.
            case IMMERSE_MODE_UPDATE:
            case IMMERSE_MODE_UPDATE_RELOAD:
                updateImmersiveGalleryLock();
                break;
        }
        return false;
    }


    @Override
    public boolean onSessionUpdate(boolean force, int priority, List<SessionEntry> entries) {
        // Only the priority decides the action; force and entries are unused. Priority 0 or 1
        // returns true, and any other value returns false with no change.
        switch (priority) {
            case 0:
            case 1:
                updateImmersiveGalleryLock();
                return true;
        }
        return false;
    }

    private void updateImmersiveGalleryLock() {
        // When the module is not ready the current lock is left as it was, so a later update has
        // to apply it.
        if (!ConfHelperModule.getInstance().isReady()) {
            return;
        }
        // The manager's boolean is passed to the proxy unchanged, so the lock always follows the
        // manager's current answer.
        uiProxy.lockImmersiveGalleryView(ZmImmersiveMgr.getInstance().shouldLockImmersiveGalleryView());
    }
}
