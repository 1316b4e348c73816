/*
 * Builds the rows of an action sheet's list in code and passes each row's tap and long press to
 * the adapter's listener. Every row is a padded TextView showing its item's label resource, and
 * the row's position is read only when it is touched.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.proguard.VideoMenuItem;

/**
 * An action sheet's list: one row per action, its label, handing taps and long presses to the
 * listener.
 */
public class ZmBaseActionSheetAdapter<T extends VideoMenuItem> extends BaseRecyclerViewAdapter<T> {

    public ZmBaseActionSheetAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a bare TextView with no inflated layout, which is why the bind step and the
        // video-menu subclass can cast itemView back to TextView.
        TextView row = new TextView(mContext);
        int padding = ZmUIUtils.dip2px(mContext, 16);
        row.setPadding(padding, padding, padding, padding);
        // The size is in sp, so the label follows the user's font scale.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // RecyclerView.LayoutParams are set here because the row is not inflated against the
        // parent. Each row spans the list's width and is as tall as its text.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).labelRes);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at tap time rather than captured at bind time, so a row
                // shifted by inserts or removals still reports its current index. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                mListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        // A long press counts as handled only when a listener exists and returns true. Otherwise
        // false lets the view's default long-press handling go on.
        holder.itemView.setOnLongClickListener(v -> mListener != null && mListener.onItemLongClick(v, holder.getBindingAdapterPosition()));
    }
}
