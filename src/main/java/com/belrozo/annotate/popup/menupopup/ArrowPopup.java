/*
 * Sets up a two-choice popup, no arrow or arrow, for one end of a connector. The isStartPoint flag
 * picks between two tables that share values and descriptions but use mirrored arrow drawables.
 * The same flag has to be passed to the lookup so that it returns the icon that matches the popup.
 */
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class ArrowPopup extends MenuListPopup {

    public static final int NO_ARROW = 0;
    public static final int ARROW = 1;

    /**
     * Rows are value, drawable, description; the arrow drawable here points left.
     */
    public static final int[][] sStartPointArrowLists = new int[][] {
            new int[] {
                    NO_ARROW,
                    R.drawable.zm_whiteboard_connector_arrow_line,
                    R.string.zm_whiteboard_accessibility_none_289013
            },
            new int[] {
                    ARROW,
                    R.drawable.zm_whiteboard_connector_arrow_left,
                    R.string.zm_whiteboard_accessibility_arrow_289013
            }
    };

    /**
     * Same values as the start table, but the arrow drawable points right.
     */
    public static final int[][] sEndPointArrowLists = new int[][] {
            new int[] {
                    NO_ARROW,
                    R.drawable.zm_whiteboard_connector_arrow_line,
                    R.string.zm_whiteboard_accessibility_none_289013
            },
            new int[] {
                    ARROW,
                    R.drawable.zm_whiteboard_connector_arrow_right,
                    R.string.zm_whiteboard_accessibility_arrow_289013
            }
    };

    public static int[][] getArrowList(boolean isStartPoint) {
        return isStartPoint ? sStartPointArrowLists : sEndPointArrowLists;
    }

    /**
     * Uses two columns, one for each table row.
     */
    public ArrowPopup(Context context, boolean isStartPoint) {
        super(context, 2);
        List<CommonPopupModel> list = new ArrayList<>();
        for (int[] item : getArrowList(isStartPoint)) {
            list.add(new CommonPopupModel(item[0], item[1], item[2]));
        }
        setData(list);
    }

    /**
     * Looks up the drawable for a value in the start or end table. ARROW with isStartPoint true
     * yields the left-arrow drawable, and a value absent from the table, such as 5, yields -1.
     */
    public static int getToolbarResIdByAligh(int align, boolean isStartPoint) {
        int resId = -1;
        for (int[] item : getArrowList(isStartPoint)) {
            if (item[0] == align) {
                resId = item[1];
                break;
            }
        }
        return resId;
    }

}
