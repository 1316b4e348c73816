/*
 * Base icon-grid popup that the alignment, arrow and group popups fill with CommonPopupModel rows.
 * The adapter holds the list and the currently selected value, and rows whose value matches are
 * drawn as selected. A tap records the value as current and passes the value and drawable to the
 * listener. The popup is not dismissed here, so the caller decides whether to close it.
 */
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.annotate.popup.BaseToolbarPopup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.BaseViewHolder;
import us.zoom.androidlib.widget.baseadapter.listener.OnItemClickListener;
import us.zoom.videomeetings.R;

public class MenuListPopup extends BaseToolbarPopup {

    public final FuncAdapter mAdapter;
    public OnPopupFuncSelectedListener mListener;

    /**
     * The adapter is created before the RecyclerView null check, so setData and the selection
     * methods still work when the layout has no rvList.
     */
    public MenuListPopup(Context context, int spanCount) {
        super(context);
        View rootView = getContentView();
        RecyclerView list = rootView.findViewById(R.id.rvList);
        mAdapter = new FuncAdapter(new ArrayList<CommonPopupModel>());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marking the tapped value as current before notifying means getSelectedValue
                // already returns it inside the listener callback.
                CommonPopupModel m = mAdapter.getData().get(position);
                if (m == null) {
                    return;
                }
                mAdapter.setCurrentValue(m.getValue());
                if (mListener != null) {
                    mListener.onPopupFuncSelect(m.getValue(), m.getSrcResId());
                }
            }
        });
        if (list != null) {
            list.setAdapter(mAdapter);
            list.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_menu_popup_common;
    }

    /**
     * Replaces the whole list; the current value is kept, so it still highlights any new row with
     * that value.
     */
    public void setData(List<CommonPopupModel> data) {
        if (mAdapter != null) {
            mAdapter.setList(data);
        }
    }

    public int getSelectedValue() {
        if (mAdapter != null) {
            return mAdapter.getCurrentValue();
        }
        return -1;
    }

    public void setSelectedValue(int value) {
        if (mAdapter != null) {
            mAdapter.setCurrentValue(value);
        }
    }

    public void setListener(OnPopupFuncSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Tracks selection by model value rather than by position, so reordering or replacing data
     * keeps the same choice highlighted.
     */
    public static class FuncAdapter extends BaseQuickAdapter<CommonPopupModel,
            BaseViewHolder> {

        /**
         * -1 means nothing is selected until a value is set or tapped.
         */
        public int currentValue = -1;

        public FuncAdapter(List<CommonPopupModel> data) {
            super(R.layout.zm_whiteboard_menu_popup_common_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CommonPopupModel item) {
            if (item == null) {
                return;
            }
            ImageView iv = helper.itemView.findViewById(R.id.ivItem);
            if (iv != null) {
                iv.setImageResource(item.getSrcResId());
                iv.setContentDescription(helper.itemView.getContext()
                        .getString(item.getContentDesResId()));
            }
            helper.itemView.setSelected(item.getValue() == currentValue);
        }

        public int getCurrentValue() {
            return currentValue;
        }

        /**
         * Rebinds every row so that the old selection is cleared and the new one is shown in one
         * pass.
         */
        public void setCurrentValue(int currentValue) {
            this.currentValue = currentValue;
            notifyDataSetChanged();
        }
    }

    public interface OnPopupFuncSelectedListener {
        void onPopupFuncSelect(int data, int resId);
    }

}
