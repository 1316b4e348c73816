/*
 * Sets up a three-column icon popup offering start, center and end alignment. It also maps an
 * alignment value back to the drawable used for it. Each table row holds a value, a drawable and a
 * content-description string, and the rows become popup models in table order.
 */
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class AlignPopup extends MenuListPopup {
    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_END = 2;

    /**
     * Values 0 to 2 equal their row positions, but lookups match on column 0, not on the index.
     */
    public static final int[][] sAlignLists = new int[][] {
            new int[] {
                    ALIGN_START,
                    R.drawable.zm_whiteboard_note_align_left_selector,
                    R.string.zm_whiteboard_accessibility_text_align_left_289013
            },
            new int[] {
                    ALIGN_CENTER,
                    R.drawable.zm_whiteboard_note_align_center_selector,
                    R.string.zm_whiteboard_accessibility_text_align_center_289013
            },
            new int[] {
                    ALIGN_END,
                    R.drawable.zm_whiteboard_note_align_right_selector,
                    R.string.zm_whiteboard_accessibility_text_align_right_289013
            }
    };

    /**
     * The span of 3 fits the three rows, so all choices sit in one row.
     */
    public AlignPopup(Context context) {
        super(context, 3);
        List<CommonPopupModel> list = new ArrayList<>();
        for (int[] size : sAlignLists) {
            list.add(new CommonPopupModel(size[0], size[1], size[2]));
        }
        setData(list);
    }

    /**
     * Scans the rows and returns the drawable of the first row whose value matches; if none
     * matches, it returns -1. For example, ALIGN_CENTER (1) yields the center drawable.
     */
    public static int getToolbarResIdByAligh(int align) {
        int resId = -1;
        for (int[] item : sAlignLists) {
            if (item[0] == align) {
                resId = item[1];
                break;
            }
        }
        return resId;
    }

}
