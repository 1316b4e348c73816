package com.belrozo.videobox.conference.context.uisession;

import com.belrozo.videobox.conference.context.BaseUiSession;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;

import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;

/**
 * The dialogs' session of a meeting activity: the dialogs and sheets shown on it add their
 * handlers here (ZmUISessionType.Dialog). A subclass puts the commands it takes itself into
 * uiCommands and registers them while attached.
 */
public class DialogUiSession extends BaseUiSession {
    public final HashSet<ZmConfUICmdType> uiCommands = new HashSet<>();

    public DialogUiSession(UiCommandRegistry commandRegistry, SessionParams params) {
        super(commandRegistry, params);
    }
}
