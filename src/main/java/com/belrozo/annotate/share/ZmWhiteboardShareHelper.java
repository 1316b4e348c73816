/*
 * Maps a whiteboard role number to its display string; roles 0, 2 and 3 have their own strings,
 * and every other value, 4 as well as unlisted ones such as 1, reads as viewer.
 */
package com.belrozo.annotate.share;

import android.content.Context;

import us.zoom.videomeetings.R;

/** The words for a whiteboard role: 0 owner, 2 can edit, 3 can comment, 4 can view. */
public class ZmWhiteboardShareHelper {

    public static String getUserRoleString(Context context, int role) {
        switch (role) {
            case 0:
                return context.getString(R.string.zm_wb_share_role_owner);
            case 2:
                return context.getString(R.string.zm_wb_share_role_editor);
            case 3:
                return context.getString(R.string.zm_wb_share_role_commenter);
            default:
                return context.getString(R.string.zm_wb_share_role_viewer);
        }
    }
}
