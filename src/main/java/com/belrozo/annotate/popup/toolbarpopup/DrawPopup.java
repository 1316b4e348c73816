/*
 * Keeps the freehand popup's pen and thickness buttons in step with the chosen tool and reports
 * taps to an OnDrawPopupListener. onClick maps the tapped view id through parallel arrays, PEN_IDS
 * to the pen types in sToolbarPenMap and THICKNESS_IDS to ScribbleMenuBar's constants, marks the
 * choice with setPenMode or setPenThickness, then tells the listener. The static lookups turn a
 * pen type into the icon or accessibility string for the strip's button.
 */
package com.belrozo.annotate.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import com.belrozo.annotate.popup.BaseToolbarPopup;
import com.belrozo.annotate.popup.menubar.ScribbleMenuBar;

import us.zoom.videomeetings.R;

/**
 * The tool strip's freehand picker: pen or highlighter (their AnnoToolType ordinals), and the
 * stroke's thickness (ScribbleMenuBar's THIN, REGULAR, THICK). It remembers the last of each
 * picked (-1 before any).
 */
public class DrawPopup extends BaseToolbarPopup implements IToolbarPopup, View.OnClickListener {
    // AnnoToolType.ANNO_TOOL_TYPE_PEN
    public static final int PEN = 1;
    // AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER
    public static final int HIGHLIGHTER = 2;

    /** Each row is {pen type, toolbar icon, accessibility string}. */
    public static final int[][] sToolbarPenMap = new int[][] {
            {PEN, R.drawable.zm_whiteboard_toolbar_pen, R.string.zm_btn_pen},
            {HIGHLIGHTER, R.drawable.zm_whiteboard_toolbar_highlighter, R.string.zm_btn_highlight}
    };

    /**
     * Parallel to sToolbarPenMap's rows and to the thickness constants in onClick: the i-th id
     * stands for the i-th entry, so each pair of arrays must keep the same order.
     */
    private static final int[] PEN_IDS = {R.id.ivPen, R.id.ivHighlighter};
    private static final int[] THICKNESS_IDS = {R.id.ivThin, R.id.ivRegular, R.id.ivThick};

    public interface OnDrawPopupListener {
        void onDrawPenChange(int penMode);

        void onDrawThinnessChange(int penWidth);
    }

    public OnDrawPopupListener mListener;
    /**
     * Set by setPenMode and setPenThickness, whether a tap or a caller invoked them.
     */
    public int mLastPenMode = -1;
    public int mLastPenThickness = -1;

    public DrawPopup(Context context) {
        super(context);
        for (int id : PEN_IDS) {
            getContentView().findViewById(id).setOnClickListener(this);
        }
        for (int id : THICKNESS_IDS) {
            getContentView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_popup_draw;
    }

    public void setListener(OnDrawPopupListener listener) {
        mListener = listener;
    }

    public int getLastPenMode() {
        return mLastPenMode;
    }

    public int getLastPenThickness() {
        return mLastPenThickness;
    }

    /** Marks the pen type in use. */
    public void setPenMode(int penMode) {
        mLastPenMode = penMode;
        for (int i = 0; i < PEN_IDS.length; i++) {
            // Exactly one button is selected when penMode is PEN or HIGHLIGHTER; any other value,
            // such as another tool's type, clears both.
            getContentView().findViewById(PEN_IDS[i]).setSelected(sToolbarPenMap[i][0] == penMode);
        }
    }

    /** Marks the thickness in use. */
    public void setPenThickness(int thickness) {
        mLastPenThickness = thickness;
        for (int i = 0; i < THICKNESS_IDS.length; i++) {
            // The button marked is the one whose position in THICKNESS_IDS equals thickness; a
            // value outside 0 to 2 clears all three.
            getContentView().findViewById(THICKNESS_IDS[i]).setSelected(i == thickness);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < PEN_IDS.length; i++) {
            if (v.getId() == PEN_IDS[i]) {
                // The popup marks the choice itself before telling the listener, so the buttons
                // show it even with no listener set.
                setPenMode(sToolbarPenMap[i][0]);
                if (mListener != null) {
                    mListener.onDrawPenChange(sToolbarPenMap[i][0]);
                }
            }
        }
        // Same order as THICKNESS_IDS: thin, regular, thick.
        int[] thicknesses = {ScribbleMenuBar.THIN, ScribbleMenuBar.REGULAR, ScribbleMenuBar.THICK};
        for (int i = 0; i < THICKNESS_IDS.length; i++) {
            if (v.getId() == THICKNESS_IDS[i]) {
                setPenThickness(thicknesses[i]);
                if (mListener != null) {
                    mListener.onDrawThinnessChange(thicknesses[i]);
                }
            }
        }
    }

    /** The toolbar icon of the pen type, or -1 for another tool. */
    public static int getToolbarResIdByPenType(int penType) {
        for (int[] item : sToolbarPenMap) {
            if (item[0] == penType) {
                return item[1];
            }
        }
        // -1 is the same value as View.NO_ID.
        return -1;
    }

    /** The pen type's accessibility string, or -1 for another tool. */
    public static int getToolbarContentDesByPenType(int penType) {
        for (int[] item : sToolbarPenMap) {
            if (item[0] == penType) {
                return item[2];
            }
        }
        return -1;
    }
}
