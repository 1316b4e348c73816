/*
 * Offers the three line tools (plain line, single arrow, double arrow) as a menu list popup, and
 * maps each tool type to the icon and accessibility text shown on the toolbar. The constructor
 * reads the popup table and the static lookups read the toolbar table, so both tables must list
 * the same tool types in their first column.
 */
package com.belrozo.annotate.popup.toolbarpopup;

import android.content.Context;

import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

import java.util.ArrayList;

import us.zoom.videomeetings.R;

public class LinePopup extends MenuListPopup implements IToolbarPopup {
    // AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE
    public static final int LINE = 11;
    // AnnoToolType.ANNO_TOOL_TYPE_AUTO_ARROW1
    public static final int ARROW1 = 12;
    // AnnoToolType.ANNO_TOOL_TYPE_AUTO_DOUBLE_ARROW
    public static final int DOUBLE_ARROW = 20;

    /**
     * Each row is {tool type, drawable id, string id}; the row order sets the order of the items
     * in the popup.
     */
    public static final int[][] sPopupLineMap = new int[][]{
            {LINE, R.drawable.zm_whiteboard_popup_line_line,
                    R.string.zm_whiteboard_accessibility_line_289013},
            {ARROW1, R.drawable.zm_whiteboard_popup_line_arrow,
                    R.string.zm_whiteboard_accessibility_arrow_289013},
            {DOUBLE_ARROW, R.drawable.zm_whiteboard_popup_line_double_arrow,
                    R.string.zm_whiteboard_accessibility_double_arrow_289013}
    };

    /**
     * Holds the same tool types and strings as sPopupLineMap but with the toolbar drawables; the
     * static lookups below read this table.
     */
    public static final int[][] sToolbarLineMap = new int[][]{
            {LINE, R.drawable.zm_whiteboard_toolbar_line,
                    R.string.zm_whiteboard_accessibility_line_289013},
            {ARROW1, R.drawable.zm_whiteboard_toolbar_line_arrow,
                    R.string.zm_whiteboard_accessibility_arrow_289013},
            {DOUBLE_ARROW, R.drawable.zm_whiteboard_toolbar_line_double_arrow,
                    R.string.zm_whiteboard_accessibility_double_arrow_289013}
    };

    public LinePopup(Context context) {
        super(context, 1);

        ArrayList<CommonPopupModel> modelArrayList = new ArrayList<>();
        for (int[] item : sPopupLineMap) {
            // Column 0 becomes the item's tool type, column 1 its icon and column 2 its
            // accessibility text.
            modelArrayList.add(new CommonPopupModel(item[0], item[1], item[2]));
        }
        setData(modelArrayList);
    }

    /**
     * Scans the rows in order and returns the drawable of the first match, so ARROW1 (12) gives
     * zm_whiteboard_toolbar_line_arrow; a type with no row returns -1, which callers must check
     * before using it as a resource.
     */
    public static int getToolbarResIdByLineType(int toolType) {
        for (int[] item : sToolbarLineMap) {
            if (item[0] == toolType) {
                return item[1];
            }
        }
        return -1;
    }

    /**
     * Uses the same scan but returns column 2, the accessibility string id, or -1 when no row
     * matches.
     */
    public static int getToolbarContentDesByLineType(int toolType) {
        for (int[] item : sToolbarLineMap) {
            if (item[0] == toolType) {
                return item[2];
            }
        }
        return -1;
    }
}
