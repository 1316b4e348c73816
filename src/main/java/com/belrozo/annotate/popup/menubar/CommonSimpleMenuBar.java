/*
 * Supplies a fixed eight-color palette to BaseMenuBar and remembers the chosen color in mColor.
 * The color popup is built from sColorList. setShowColor updates the icon through the base class,
 * then records the value, which getColorPopupShowColor returns on the next opening.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;

import com.belrozo.annotate.popup.menupopup.CommonPopupModel;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public abstract class CommonSimpleMenuBar extends BaseMenuBar implements View.OnClickListener {

    public static final int COLOR_BLUE = 0xFF2D8CFF;
    public static final int COLOR_BLACK = 0xFF252A30;
    public static final int COLOR_WHITE = 0xFFF7F9FA;
    public static final int COLOR_GREEN = 0xFF66CC84;
    public static final int COLOR_YELLOW = 0xFFFFBF39;
    public static final int COLOR_ORANGE = 0xFFFF8422;
    public static final int COLOR_RED = 0xFFF46670;
    public static final int COLOR_PURPLE = 0xFFA477FF;

    /**
     * Each row holds a color value, a drawable resource and an accessibility string resource, in
     * that order. getColorLists passes them in the same order to CommonPopupModel, whose value and
     * drawable are what setShowColor matches and shows.
     */
    public static final int[][] sColorList = {
            {
                    COLOR_BLUE,
                    R.drawable.zm_whiteboard_toolbar_colors_blue,
                    R.string.zm_whiteboard_accessibility_color_blue_289013
            },
            {
                    COLOR_BLACK,
                    R.drawable.zm_whiteboard_toolbar_colors_black,
                    R.string.zm_whiteboard_accessibility_color_black_289013
            },
            {
                    COLOR_WHITE,
                    R.drawable.zm_whiteboard_toolbar_colors_white,
                    R.string.zm_whiteboard_accessibility_color_white_289013
            },
            {
                    COLOR_GREEN,
                    R.drawable.zm_whiteboard_toolbar_colors_green,
                    R.string.zm_whiteboard_accessibility_color_green_289013
            },
            {
                    COLOR_YELLOW,
                    R.drawable.zm_whiteboard_toolbar_colors_yellow,
                    R.string.zm_whiteboard_accessibility_color_yellow_289013
            },
            {
                    COLOR_ORANGE,
                    R.drawable.zm_whiteboard_toolbar_colors_orange,
                    R.string.zm_whiteboard_accessibility_color_orange_289013
            },
            {
                    COLOR_RED,
                    R.drawable.zm_whiteboard_toolbar_colors_red,
                    R.string.zm_whiteboard_accessibility_color_red_289013
            },
            {
                    COLOR_PURPLE,
                    R.drawable.zm_whiteboard_toolbar_colors_purple,
                    R.string.zm_whiteboard_accessibility_color_purple_289013
            }
    };



    /**
     * Stays 0 until setShowColor runs, and 0 matches no palette entry.
     */
    public int mColor;

    public CommonSimpleMenuBar(Context context) {
        super(context);
    }

    @Override
    public List<CommonPopupModel> getColorLists() {
        List<CommonPopupModel> lists = new ArrayList<>();
        for (int[] item : sColorList) {
            CommonPopupModel model = new CommonPopupModel(item[0], item[1], item[2]);
            lists.add(model);
        }
        return lists;
    }

    @Override
    public int getColorPopupShowColor() {
        return mColor;
    }

    @Override
    public int getColorPopupSpanCount() {
        // 8 / 2 gives 4, which is passed as the color popup's span count.
        return sColorList.length / 2;
    }

    @Override
    public void setShowColor(int value) {
        // The base call runs first so the icon and any visible popup update before mColor is
        // recorded.
        super.setShowColor(value);
        mColor = value;
    }
}
