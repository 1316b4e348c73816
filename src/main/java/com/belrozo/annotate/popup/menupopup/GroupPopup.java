/*
 * Sets up a two-column popup offering group and ungroup. It also maps a command value back to its
 * drawable. Each table row becomes a popup model in order.
 */
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class GroupPopup extends MenuListPopup {
    /**
     * The values start at 1, so the adapter's default current value of -1 matches neither choice.
     */
    public static final int GROUP = 1;
    public static final int UNGROUP = 2;

    public static final int[][] sGroupLists = new int[][] {
            new int[] {
                    GROUP,
                    R.drawable.zm_whiteboard_multi_group,
                    R.string.zm_whiteboard_accessibility_group_289013
            },
            new int[] {
                    UNGROUP,
                    R.drawable.zm_whiteboard_multi_ungroup,
                    R.string.zm_whiteboard_accessibility_ungroup_289013
            }
    };

    public GroupPopup(Context context) {
        super(context, 2);
        List<CommonPopupModel> list = new ArrayList<>();
        for (int[] item : sGroupLists) {
            list.add(new CommonPopupModel(item[0], item[1], item[2]));
        }
        setData(list);
    }

    /**
     * Returns the drawable of the first row whose value equals the command, or -1 when none
     * matches. For example, UNGROUP (2) gives the ungroup drawable.
     */
    public static int getToolbarResId(int command) {
        int resId = -1;
        for (int[] item : sGroupLists) {
            if (item[0] == command) {
                resId = item[1];
                break;
            }
        }
        return resId;
    }

}
