package us.zoom.proguard;

import com.belrozo.videobox.conference.context.BaseUiSession;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.Set;

/**
 * The registry of the meeting's UI commands under the name (and the method names) the main
 * thumbnail's session uses.
 */
public class ConfUICmdManager extends UiCommandRegistry {
    public void addConfUICommands(BaseUiSession session, Set<ZmConfUICmdType> cmds) {
        addUiCommands(session, cmds);
    }

    public void removeConfUICommands(BaseUiSession session, Set<ZmConfUICmdType> cmds) {
        removeUiCommands(session, cmds);
    }
}
