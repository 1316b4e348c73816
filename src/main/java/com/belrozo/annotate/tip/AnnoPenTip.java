/*
 * Pops up a tooltip that offers the pen and highlighter annotation tools. show() stores the tool's
 * enum name and an anchor view id as arguments and adds the fragment under its class name; isShown
 * and dismiss look it up by the same tag. onCreateTip builds the tip, anchors it, dispatches the
 * passed tool as selected and marks the matching button. A button tap dispatches the chosen tool
 * through the conference UI command handler. It then marks whichever tool the annotation data
 * manager reports as current, and dismisses the tip.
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

public class AnnoPenTip extends ZMTipFragment implements View.OnClickListener {
    /**
     * Argument key for the id of the activity view the tip is anchored to.
     */
    public static final String ARG_ANCHOR_ID = "ANCHORID";
    /**
     * Argument key for the tool type, stored as the enum constant name.
     */
    public static final String TOOLTYPE = "TOOL_TYPE";

    public View mPenBtn;

    public View mHighLightBtn;

    /**
     * Short tag; the fragment lookups in this class use the fully qualified class name instead.
     */
    public static final String TAG = "AnnoPenTip";

    public static boolean dismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        // Same tag that show() uses when adding the fragment.
        final String tag = AnnoPenTip.class.getName();
        AnnoPenTip fragment = (AnnoPenTip) fragmentManager.findFragmentByTag(tag);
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

        final String tag = AnnoPenTip.class.getName();
        AnnoPenTip fragment = (AnnoPenTip) fragmentManager.findFragmentByTag(tag);
        return fragment != null;
    }

    private void onToolSelected(AnnoToolType toolType) {
        // The selection goes out as a UI event pairing the conference instance type and command
        // type with the tool, rather than being applied here directly.
        ConfStateDispatcher.getInstance().getUiCmdHandler().dispatchUiCmd(new ConfUiEvent(new ConfUiCmdData(ConfUtil.getConfinstType2(), ZmConfUICmdType.ANNOTATE_ON_TOOL_SELECTED), toolType));
    }

    private void resetPen() {
        // Needs onCreateTip to have assigned both buttons first.
        mPenBtn.setSelected(false);
        mHighLightBtn.setSelected(false);
    }

    public static void show(FragmentManager fragmentManager, int anchorId, AnnoToolType toolType) {
        if (fragmentManager == null) {
            return;
        }

        // Returning early keeps a second tip from being stacked over an open one.
        if (isShown(fragmentManager)) {
            return;
        }
        Bundle args = new Bundle();
        // The enum name is stored so that AnnoToolType.valueOf in onCreateTip can rebuild the
        // value.
        args.putString(TOOLTYPE, toolType.toString());
        args.putInt(ARG_ANCHOR_ID, anchorId);
        AnnoPenTip fragment = new AnnoPenTip();
        fragment.setArguments(args);
        fragment.show(fragmentManager, AnnoPenTip.class.getName());
    }

    @Override
    public void onClick(View v) {
        // A click from any other id dispatches nothing but still refreshes the buttons and
        // dismisses.
        int id = v.getId();
        if (id == R.id.btnPen) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN);
        } else if (id == R.id.btnHighlight) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER);
        }
        ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
        if (annoMgr == null) {
            return;
        }
        // Marks the tool the data manager now reports instead of the clicked one, so the highlight
        // follows what was actually applied.
        updateTip(annoMgr.getAnnoDataMgr().getCurToolType());
        dismiss();
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context context, LayoutInflater layoutInflater, Bundle bundle) {
        // Inflated with no parent because the ZMTip created below becomes its container.
        View view = layoutInflater.inflate(R.layout.zm_anno_pen_tip, null);
        mPenBtn = view.findViewById(R.id.btnPen);
        mHighLightBtn = view.findViewById(R.id.btnHighlight);
        mPenBtn.setOnClickListener(this);
        mHighLightBtn.setOnClickListener(this);

        Bundle arguments = getArguments();
        ZMTip tip = new ZMTip(context);
        tip.addView(view);
        tip.setBackgroundColor(getResources().getColor(R.color.zm_sharing_title_bg));
        tip.setBorderColor(0);
        if(arguments != null) {
            String toolType = arguments.getString(TOOLTYPE);
            // A missing tool string becomes ANNO_TOOL_TYPE_NONE, which leaves both buttons
            // unselected in updateTip.
            AnnoToolType annoToolType = toolType == null ? AnnoToolType.ANNO_TOOL_TYPE_NONE : AnnoToolType.valueOf(toolType);
            int anchorId = arguments.getInt(ARG_ANCHOR_ID);
            // An anchor id of 0 or less skips anchoring; with no activity the tip is returned
            // before any tool is dispatched or marked.
            if (anchorId > 0) {
                if (getActivity() == null) return tip;
                View anchor = getActivity().findViewById(anchorId);
                if (anchor != null) {
                    tip.setAnchor(anchor, 3);
                }
            }

            // Opening the tip selects the passed tool as well, not just a later click.
            onToolSelected(annoToolType);
            updateTip(annoToolType);
        }

        return tip;
    }

    private void updateTip(AnnoToolType annoToolType) {
        resetPen();
        // Both the multi flat pen and the plain pen type mark the single pen button.
        if (annoToolType == AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN || annoToolType == AnnoToolType.ANNO_TOOL_TYPE_PEN) {
            mPenBtn.setSelected(true);
            String description = getResources().getString(R.string.zm_btn_pen);
            AnnoUtil.announceForAccessibilityCompat(mPenBtn, description + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else if (annoToolType == AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER) {
            mHighLightBtn.setSelected(true);
            String description = getResources().getString(R.string.zm_btn_highlight);
            AnnoUtil.announceForAccessibilityCompat(mHighLightBtn, description + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        }
    }
}
