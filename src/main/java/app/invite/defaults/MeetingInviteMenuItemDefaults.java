/*
 * Resolves a menu item's action by returning whatever the menu's getBaseAction reports, which may
 * be null.
 */
package app.invite.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.BaseInviteAction;
import us.zoom.sdk.IMeetingInviteMenuItem;

public final class MeetingInviteMenuItemDefaults {
    public static @Nullable BaseInviteAction getAction(@NonNull IMeetingInviteMenuItem menu) {
        return menu.getBaseAction();
    }
}
