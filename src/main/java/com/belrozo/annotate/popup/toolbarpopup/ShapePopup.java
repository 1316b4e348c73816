/*
 * Offers four shape tools (rectangle, circle, diamond, triangle) as a menu list popup, and maps
 * each shape type to the icon and accessibility text shown on the toolbar. The constructor turns
 * sPopupShapeMap into CommonPopupModel items for setData, while the two static lookups read
 * sToolbarShapeMap. Both tables must carry the same shape types in column 0, or a shape picked in
 * the popup will have no toolbar icon and the lookups will return -1.
 */
package com.belrozo.annotate.popup.toolbarpopup;

import android.content.Context;

import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

import java.util.ArrayList;

import us.zoom.videomeetings.R;

public class ShapePopup extends MenuListPopup implements IToolbarPopup {
    // AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE
    public static final int RECTANGLE = 14;
    // AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE
    public static final int CIRCLE = 18;
    // AnnoToolType.ANNO_TOOL_TYPE_AUTO_DIAMOND
    public static final int DIAMOND = 24;
    // AnnoToolType.ANNO_TOOL_TYPE_AUTO_TRIANGLE
    public static final int TRIANGLE = 41;

    /**
     * Each row is {shape type, drawable id, string id}; the row order is the order of the items in
     * the popup.
     */
    public static final int[][] sPopupShapeMap = new int[][]{
            {RECTANGLE, R.drawable.zm_whiteboard_popup_shape_rectangle,
                    R.string.zm_whiteboard_accessibility_rectangle_289013},
            {CIRCLE, R.drawable.zm_whiteboard_popup_shape_circle,
                    R.string.zm_whiteboard_accessibility_circle_289013},
            {DIAMOND, R.drawable.zm_whiteboard_popup_shape_diamond,
                    R.string.zm_whiteboard_accessibility_diamond_289013},
            {TRIANGLE, R.drawable.zm_whiteboard_popup_shape_triangle,
                    R.string.zm_whiteboard_accessibility_triangle_289013}
    };

    /**
     * Uses the same types and strings as the popup table but the toolbar drawables, which the
     * lookups below return.
     */
    public static final int[][] sToolbarShapeMap = new int[][]{
            {RECTANGLE, R.drawable.zm_whiteboard_toolbar_shape_rectangle,
                    R.string.zm_whiteboard_accessibility_rectangle_289013},
            {CIRCLE, R.drawable.zm_whiteboard_toolbar_shape_circle,
                    R.string.zm_whiteboard_accessibility_circle_289013},
            {DIAMOND, R.drawable.zm_whiteboard_toolbar_shape_diamond,
                    R.string.zm_whiteboard_accessibility_diamond_289013},
            {TRIANGLE, R.drawable.zm_whiteboard_toolbar_shape_triangle,
                    R.string.zm_whiteboard_accessibility_triangle_289013}
    };

    public ShapePopup(Context context) {
        super(context, 1);

        ArrayList<CommonPopupModel> modelArrayList = new ArrayList<>();
        // Builds one model per row, passing the type, drawable and string in that order.
        for (int[] item : sPopupShapeMap) {
            modelArrayList.add(new CommonPopupModel(item[0], item[1], item[2]));
        }
        setData(modelArrayList);
    }

    /**
     * Scans the rows in order and returns the first match, so CIRCLE (18) yields
     * zm_whiteboard_toolbar_shape_circle, while a value with no row, such as 15, falls through to
     * -1.
     */
    public static int getToolbarResIdByShapeType(int shapeType) {
        for (int[] item : sToolbarShapeMap) {
            if (item[0] == shapeType) {
                return item[1];
            }
        }
        return -1;
    }

    /**
     * Uses the same scan but returns the accessibility string id, or -1 for an unknown type.
     */
    public static int getToolbarContentDesByShapeType(int shapeType) {
        for (int[] item : sToolbarShapeMap) {
            if (item[0] == shapeType) {
                return item[2];
            }
        }
        return -1;
    }
}
