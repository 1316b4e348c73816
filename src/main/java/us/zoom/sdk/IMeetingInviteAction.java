package us.zoom.sdk;

import android.content.Context;

/**
 * Handles a click on an item of the invite menu.
 */
public interface IMeetingInviteAction {
    void onItemClick(Context context, IMeetingInviteItemInfo info);
}
