/*
 * Base for annotation toolbars shown as popups. It connects optional "more" and "color" buttons in
 * the content view to two secondary popups, each created on first use. The color button opens a
 * list popup filled from getColorLists and preselected with getColorPopupShowColor. A pick there
 * goes through setShowColor and then onColorPopupSelected, both of which subclasses override. The
 * "more" button opens a popup whose group toggle acts only for MultiMenuBar, and whose delete
 * dismisses this bar and notifies mListener.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.annotate.popup.BaseToolbarPopup;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;
import com.belrozo.annotate.popup.menupopup.MenuMorePopup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

abstract public class BaseMenuBar extends BaseToolbarPopup implements View.OnClickListener {


    public OnMenuBarListener mListener;

    /** popup */
    public MenuListPopup mColorPopup;
    public MenuMorePopup mMorePopup;

    public final ImageView mIvMore;
    public final ImageView mIvColor;

    /**
     * Either button may be missing from the layout. A null field then never equals the clicked
     * view in onClick, so that branch is simply skipped.
     */
    public BaseMenuBar(Context context) {
        super(context);
        View view = getContentView();
        mIvMore = view.findViewById(R.id.ivMore);
        if (mIvMore != null) {
            mIvMore.setOnClickListener(this);
        }
        mIvColor = view.findViewById(R.id.ivColor);
        if (mIvColor != null) {
            mIvColor.setOnClickListener(this);
        }
    }

    public void setListener(OnMenuBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        Context ctx = v.getContext();
        if (ctx == null) {
            return;
        }
        if (v == mIvColor) {
            showColorPopup(ctx, mIvColor, getColorPopupShowColor());
        } else if (v == mIvMore) {
            showMorePopup(ctx, mIvMore);
        }
    }

    abstract public List<CommonPopupModel> getColorLists();

    public abstract void onColorPopupSelected(int value);

    /**
     * Uses the drawable of the first model whose value matches. An unknown value leaves the icon
     * unchanged. The popup's selection is updated only while the popup is visible.
     */
    public void setShowColor(int value) {
        int srcResId = -1;
        for (CommonPopupModel item : getColorLists()) {
            if (item.getValue() == value) {
                srcResId = item.getSrcResId();
                break;
            }
        }
        if (srcResId != -1 && mIvColor != null) {
            mIvColor.setImageResource(srcResId);
        }
        if (mColorPopup != null && mColorPopup.isShowing()) {
            mColorPopup.setSelectedValue(value);
        }
    }

    public void showColorPopup(Context context, View anchor, int showColor) {
        // The popup and its data are built once, on the first call, so later changes to
        // getColorLists are not picked up. The listener routes the picked id through setShowColor,
        // so subclass overrides of it apply.
        if (mColorPopup == null) {
            mColorPopup = new MenuListPopup(context, getColorPopupSpanCount());
            List<CommonPopupModel> data = new ArrayList<>();
            data = getColorLists();
            mColorPopup.setData(data);
            mColorPopup.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
                @Override
                public void onPopupFuncSelect(int id, int value) {
                    setShowColor(id);
                    onColorPopupSelected(id);
                }
            });
        }
        // The selection is set again on every show, so a reused popup reflects the current color.
        mColorPopup.setSelectedValue(showColor);
        mColorPopup.showMenubarPopup(anchor, showLocX, showLocY);
    }

    public void showMorePopup(Context context, View anchor) {
        if (mMorePopup == null) {
            mMorePopup = new MenuMorePopup(context);
        }
        // One "more" popup is reused, so the multi and group flags are refreshed before each show.
        if (this instanceof MultiMenuBar) {
            mMorePopup.setMultiState(true);
            mMorePopup.setCurrentGroupState(((MultiMenuBar) this).isGroup());
        } else {
            mMorePopup.setMultiState(false);
            mMorePopup.setCurrentGroupState(false);
        }
        // The listener is replaced on every show. onGroupChange flips MultiMenuBar's group state
        // and then applies it, and it does nothing for other bars.
        mMorePopup.setPopupSelfListener(new MenuMorePopup.OnMorePopupSelfListener() {
            @Override
            public void onGroupChange() {
                if (BaseMenuBar.this instanceof MultiMenuBar) {
                    MultiMenuBar menubar = (MultiMenuBar) BaseMenuBar.this;
                    boolean groupState = !menubar.isGroup();
                    menubar.setGroupState(groupState);
                    menubar.performGroupChange();
                }
            }

            @Override
            public void onDelete() {
                dismiss();
                if (mListener != null) {
                    mListener.onDeleteClick();
                }
            }
        });
        // Passes the anchor's top as the padding. This shows nothing when the context is not an
        // Activity.
        PopupShowUtils.showBottomPopup(mMorePopup,context,anchor, anchor.getTop(),showLocX,showLocY);
    }

    public abstract int getColorPopupShowColor();

    public abstract int getColorPopupSpanCount();

    public interface OnMenuBarListener {

        void onDeleteClick();

    }
}
