/*
 * Shows a single-column list of size options in a toolbar popup, highlights the option whose value
 * is current, and reports clicks to a listener. Callers pass value and label pairs to setData as
 * SizePopupModel items. The selection lives only in FuncAdapter.currentValue. A row click or
 * setSelectedValue changes it, and each change redraws every row. A click first moves the
 * highlight and then hands the chosen value and label to the OnPopupFuncSelectedListener, if one
 * is set.
 */
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.annotate.popup.BaseToolbarPopup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.BaseViewHolder;
import us.zoom.androidlib.widget.baseadapter.listener.OnItemClickListener;
import us.zoom.videomeetings.R;

public class MenuTextSizePopup extends BaseToolbarPopup {

    public final FuncAdapter mAdapter;

    public OnPopupFuncSelectedListener mListener;

    public MenuTextSizePopup(Context context) {
        super(context);
        // The content view comes from the base popup; if it has no rvList, the adapter is still
        // built but never attached to a list.
        final RecyclerView rvContent = this.getContentView().findViewById(R.id.rvList);
        mAdapter = new MenuTextSizePopup.FuncAdapter(context);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SizePopupModel model = mAdapter.getData().get(position);
                if (model == null) {
                    return;
                }
                // The highlight moves before the listener runs, so it updates even when no
                // listener is set.
                mAdapter.setCurrentValue(model.getValue());

                if (mListener != null) {
                    mListener.onPopupFuncSelect(model.getValue(), model.getShow());
                }
            }
        });
        if (rvContent != null) {
            rvContent.setAdapter(mAdapter);
            // A grid with a span count of 1 puts exactly one option on each line.
            rvContent.setLayoutManager(new GridLayoutManager(context, 1));
        }
    }

    public void setListener(OnPopupFuncSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_menu_popup_common;
    }

    public void setData(List<SizePopupModel> datas) {
        if (mAdapter != null) {
            mAdapter.setList(datas);
        }
    }

    public void setSelectedValue(Integer value) {
        if (mAdapter != null) {
            mAdapter.setCurrentValue(value);
        }
    }

    public static class FuncAdapter extends BaseQuickAdapter<SizePopupModel, BaseViewHolder> {

        /**
         * Starts at -1, so no row is highlighted until a value is set, unless some model itself
         * has value -1.
         */
        public int currentValue = -1;

        public FuncAdapter(Context context) {
            super(R.layout.zm_whiteboard_menu_popup_textsize_item, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder helper, SizePopupModel item) {
            if (item == null) {
                return;
            }
            // Only rows whose value equals currentValue get the selected state; two models sharing
            // a value are both highlighted.
            helper.itemView.setSelected(item.getValue() == currentValue);
            TextView tvItem = helper.itemView.findViewById(R.id.tvItem);

            if (tvItem != null) {
                // Concatenating with an empty string turns the label into a String for setText, so
                // a null label shows as the text "null".
                tvItem.setText(item.getShow() + "");
            }
        }

        public int getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(int value) {
            currentValue = value;
            // The old and new selected positions are not tracked, so every row is rebound to clear
            // the previous highlight.
            notifyDataSetChanged();
        }
    }

    public interface OnPopupFuncSelectedListener {
        void onPopupFuncSelect(Integer value, String show);
    }

    /**
     * Holds an immutable value and label pair; the value drives selection and the label is what
     * the row shows.
     */
    public static class SizePopupModel {
        public final String show;
        public final int value;

        public SizePopupModel(int value, String show) {
            this.show = show;
            this.value = value;
        }

        public String getShow() {
            return show;
        }

        public int getValue() {
            return value;
        }
    }

}
