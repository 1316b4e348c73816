package us.zoom.sdk;

import us.zoom.proguard.BaseInviteAction;

/**
 * An item added to the invite menu.
 */
public interface IMeetingInviteMenuItem {
    /**
     * The item's own action, or null when it has none.
     */
    BaseInviteAction getBaseAction();
}
