/*
 * Pops up a tooltip that offers line, rectangle and oval shape tools, in either a whiteboard or a
 * regular style. show() stores the tool name, an anchor id and the whiteboard flag as arguments
 * and adds the fragment under its class name; isShown and dismiss use that same tag. onCreateTip
 * picks the layout and styling from the flag and anchors the tip. Only in the regular style does
 * it dispatch the passed tool; in both styles it marks the annotation data manager's current tool.
 * A click dispatches the chosen shape, marks the manager's current tool again and dismisses.
 */
package com.belrozo.annotate.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.enums.AnnoToolType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.proguard.ConfUiCmdData;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.videomeetings.R;

public class AnnoShapeTip extends ZMTipFragment implements View.OnClickListener {
    public static final String ARG_ANCHOR_ID = "ANCHORID";
    public static final String TOOLTYPE = "TOOL_TYPE";
    /**
     * Argument key for the whiteboard flag; it picks the layout and styling in onCreateTip.
     */
    public static final String ARG_IS_WB = "ARG_IS_WB";

    /**
     * Corner arc size given to the tip in whiteboard style only.
     */
    public static final int DEFAULT_ARCSIZE = 50;

    public View mLine;
    public View mRectangle;
    public View mOval;

    /**
     * Short tag; the lookups here use the fully qualified class name instead.
     */
    public static final String TAG = "AnnoShapeTip";

    public static boolean dismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        final String tag = AnnoShapeTip.class.getName();
        // Same tag that show() uses when adding the fragment.
        AnnoShapeTip fragment = (AnnoShapeTip)fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragment.dismiss();
            return true;
        }

        return false;
    }

    public static boolean isShown(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        String tag = AnnoShapeTip.class.getName();
        AnnoShapeTip fragment = (AnnoShapeTip)fragmentManager.findFragmentByTag(tag);
        return fragment != null;
    }

    private void onToolSelected(AnnoToolType toolType) {
        // Same dispatch path as the pen tip: a UI event that carries the conference instance type,
        // the command type and the tool.
        ConfStateDispatcher.getInstance().getUiCmdHandler().dispatchUiCmd(new ConfUiEvent(new ConfUiCmdData(ConfUtil.getConfinstType2(), ZmConfUICmdType.ANNOTATE_ON_TOOL_SELECTED), toolType));
    }

    private void resetPen() {
        // Needs onCreateTip to have assigned all three shape views first.
        mLine.setSelected(false);
        mRectangle.setSelected(false);
        mOval.setSelected(false);
    }

    public static void show(FragmentManager fragmentManager, int anchorId, AnnoToolType toolType) {
        // The three-argument form always opens the regular, non-whiteboard style.
        AnnoShapeTip.show(fragmentManager, anchorId, toolType, false);
    }

    public static void show(FragmentManager fragmentManager, int anchorId, AnnoToolType toolType, boolean isWb) {
        if (fragmentManager == null) {
            return;
        }
        // Returning early keeps a second tip from being stacked over an open one.
        if (isShown(fragmentManager)) {
            return;
        }
        Bundle args = new Bundle();
        // The enum name is stored so that AnnoToolType.valueOf can rebuild it later.
        args.putString(TOOLTYPE, toolType.toString());
        args.putInt(ARG_ANCHOR_ID, anchorId);
        args.putBoolean(ARG_IS_WB, isWb);
        AnnoShapeTip fragment = new AnnoShapeTip();
        fragment.setArguments(args);
        fragment.show(fragmentManager, AnnoShapeTip.class.getName());
    }

    @Override
    public void onClick(View v) {
        // Any other id dispatches nothing but still refreshes the marks and dismisses.
        int id = v.getId();
        if (id == R.id.btnLine) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE);
        } else if (id == R.id.btnRectangle) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE);
        } else if (id == R.id.btnOval) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE);
        }
        ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
        if (annoMgr == null) {
            return;
        }
        // Marks the tool the data manager now reports, not the clicked one.
        updateTip(annoMgr.getAnnoDataMgr().getCurToolType());
        dismiss();
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context context, LayoutInflater layoutInflater, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments no tip is built at all and null is returned.
        if (arguments == null) {
            return null;
        }
        boolean isWb = arguments.getBoolean(ARG_IS_WB, false);
        View view;

        // The flag picks between two layouts; both must contain btnLine, btnRectangle and btnOval,
        // since the lookups below are not null-checked.
        if (isWb) {
            view = layoutInflater.inflate(R.layout.zm_anno_wb_shape_tip, null);
        } else {
            view = layoutInflater.inflate(R.layout.zm_anno_shape_tip, null);
        }
        mLine = view.findViewById(R.id.btnLine);
        mRectangle = view.findViewById(R.id.btnRectangle);
        mOval = view.findViewById(R.id.btnOval);
        mLine.setOnClickListener(this);
        mRectangle.setOnClickListener(this);
        mOval.setOnClickListener(this);

        ZMTip tip = new ZMTip(context);
        tip.addView(view);
        if (isWb) {
            // Whiteboard style adds a shadow, a light border and background, rounded corners of
            // DEFAULT_ARCSIZE and forced margins.
            tip.setShadow(4.0f, 0, 0, context.getResources().getColor(R.color.zm_v1_gray_1900));
            tip.setBorderColor(context.getResources().getColor(R.color.zm_v1_white_A100));
            tip.setBackgroundColor(getResources().getColor(R.color.zm_v1_white));
            tip.setCornerArcSize(DEFAULT_ARCSIZE);
            tip.setForceEnableMargin(true);
        } else {
            // Regular style uses the sharing title background with border color 0.
            tip.setBackgroundColor(getResources().getColor(R.color.zm_sharing_title_bg));
            tip.setBorderColor(0);
        }
        String toolType = arguments.getString(TOOLTYPE);
        // A missing string falls back to ANNO_TOOL_TYPE_NONE; a string that matches no constant
        // makes valueOf throw IllegalArgumentException.
        AnnoToolType annoToolType = toolType == null ? AnnoToolType.ANNO_TOOL_TYPE_NONE : AnnoToolType.valueOf(toolType);

        int anchorId = arguments.getInt(ARG_ANCHOR_ID);
        if (anchorId > 0) {
            // With no activity the tip is returned before any tool is dispatched or marked.
            if (getActivity() == null) return tip;
            View anchor = getActivity().findViewById(anchorId);
            if (anchor != null) {
                tip.setAnchor(anchor, 3);
            }
        }
        // In whiteboard style opening the tip does not change the tool; only a later click does.
        if (!isWb) {
            onToolSelected(annoToolType);
        }
        ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
        if (annoMgr == null) {
            return tip;
        }

        // The mark comes from the manager's current tool, so in whiteboard style it shows whatever
        // tool was already active.
        updateTip(annoMgr.getAnnoDataMgr().getCurToolType());
        return tip;
    }

    private void updateTip(AnnoToolType annoToolType) {
        resetPen();
        // A tool other than these three shapes leaves every button unselected.
        if (annoToolType == AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE) {
            mLine.setSelected(true);
            String description = getResources().getString(R.string.zm_btn_autoLine);
            AnnoUtil.announceForAccessibilityCompat(mLine, description + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else if (annoToolType == AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE) {
            mRectangle.setSelected(true);
            String description = getResources().getString(R.string.zm_btn_rectangle);
            AnnoUtil.announceForAccessibilityCompat(mLine, description + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else if (annoToolType == AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE) {
            mOval.setSelected(true);
            String description = getResources().getString(R.string.zm_btn_oval);
            AnnoUtil.announceForAccessibilityCompat(mLine, description + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        }
    }
}
