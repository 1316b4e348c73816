/*
 * Routes a generic invite item click to an IMeetingInviteAction by casting the item info to
 * IMeetingInviteItemInfo and passing it on with the context.
 */
package app.invite.defaults;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.proguard.BaseInviteItemInfo;
import us.zoom.sdk.IMeetingInviteAction;
import us.zoom.sdk.IMeetingInviteItemInfo;

public final class MeetingInviteActionDefaults {
    public static void onItemClick(@NonNull IMeetingInviteAction action,
                                   @NonNull Context context,
                                   @NonNull BaseInviteItemInfo info) {
        // info must implement IMeetingInviteItemInfo, or the cast throws ClassCastException before
        // the action runs.
        action.onItemClick(context, (IMeetingInviteItemInfo) info);
    }
}
