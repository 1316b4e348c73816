/*
 * Offers a selecting mode and a canvas-moving mode as a two-item menu list popup, and maps each
 * mode to its toolbar icon and accessibility text. The constructor builds CommonPopupModel items
 * from sPopupMap in row order, while the static lookups scan sToolbarMap and return -1 when no row
 * matches.
 */
package com.belrozo.annotate.popup.toolbarpopup;

import android.content.Context;

import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

import java.util.ArrayList;

import us.zoom.videomeetings.R;

public class SelectorPopup extends MenuListPopup implements IToolbarPopup {
    // AnnoToolType.ANNO_TOOL_TYPE_PICKER
    public static final int SELECTOR = 9;
    /**
     * Equals Integer.MAX_VALUE; rows are matched by plain int equality, so this value must stay
     * distinct from SELECTOR (9).
     */
    public static final int MOVER = 0x7fffffff;

    /**
     * Each row is {mode, drawable id, string id}, in the order the popup shows them.
     */
    public static final int[][] sPopupMap = new int[][]{
            {SELECTOR, R.drawable.zm_whiteboard_popup_select_selector,
                    R.string.zm_whiteboard_accessibility_select_289013},
            {MOVER, R.drawable.zm_whiteboard_popup_select_move,
                    R.string.zm_whiteboard_accessibility_move_canvas_289013}
    };

    // Here SELECTOR means selector ToolType, we need icon resource id of
    // selector ToolType when we show current icon of toolbar.
    public static final int[][] sToolbarMap = new int[][]{
            {SELECTOR, R.drawable.zm_whiteboard_toolbar_select,
                    R.string.zm_whiteboard_accessibility_select_289013},
            {MOVER, R.drawable.zm_whiteboard_toolbar_moving,
                    R.string.zm_whiteboard_accessibility_move_canvas_289013}
    };

    public SelectorPopup(Context context) {
        super(context, 1);

        ArrayList<CommonPopupModel> modelArrayList = new ArrayList<>();
        for (int[] item : sPopupMap) {
            modelArrayList.add(new CommonPopupModel(item[0], item[1], item[2]));
        }
        // The list handed to setData holds exactly two items, selector first and then mover.
        setData(modelArrayList);
    }

    /**
     * Returns the toolbar drawable of the first row with a matching type, so MOVER gives
     * zm_whiteboard_toolbar_moving; any unmatched value gives -1.
     */
    public static int getToolbarResIdOfSelectType(int toolType) {
        for (int[] item : sToolbarMap) {
            if (item[0] == toolType) {
                return item[1];
            }
        }
        return -1;
    }

    /**
     * Uses the same scan but returns the accessibility string id from column 2.
     */
    public static int getToolbarContentDesOfSelectType(int toolType) {
        for (int[] item : sToolbarMap) {
            if (item[0] == toolType) {
                return item[2];
            }
        }
        return -1;
    }
}
