/*
 * Shows the breakout rooms passed to setBOObjectList, one row each, with the room's name and a
 * tick on the selected one. Taps go to a listener with the row's current position. The
 * accessibility flag is fixed at construction and decides whether a selected row's content
 * description adds the "selected" text.
 */
package com.belrozo.videobox.confapp.bo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.bo.model.BORoomItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The breakout rooms to pick from, one row each: the room's name, with a tick on the selected one
 * (also told to a screen reader when spoken feedback is on). A row's id is its room's.
 */
public class BORoomListAdapter extends RecyclerView.Adapter<BORoomListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final boolean isAccessibilityEnabled;
    /**
     * The adapter's own copy of the rooms. setBOObjectList replaces its content, so later changes
     * to the caller's list are not seen until the next call.
     */
    private final List<BORoomItem> items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public BORoomListAdapter(boolean isAccessibilityEnabled) {
        this.isAccessibilityEnabled = isAccessibilityEnabled;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setBOObjectList(List<BORoomItem> list) {
        items.clear();
        items.addAll(list);
        // Every row is rebound, since the whole list may differ.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_bo_room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BORoomItem item = items.get(position);
        String name = item.getBoObject().getMeetingName();
        holder.name.setText(name);
        // INVISIBLE rather than GONE keeps the tick's space, so names line up whether a row is
        // selected or not.
        holder.tick.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (isAccessibilityEnabled && item.isSelect()) {
            holder.itemView.setContentDescription(name + " "
                    + holder.itemView.getContext().getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else {
            // The description is set in both branches because holders are recycled; a row that was
            // bound as selected would otherwise keep the old description.
            holder.itemView.setContentDescription(name);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the row is clicked, not taken from onBindViewHolder,
                // so a row that moved after binding reports where it is now.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the room's BID string, so it follows the room rather than its
        // place in the list.
        return items.get(position).getBoObject().getBID().hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View tick;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtRoomName);
            tick = itemView.findViewById(R.id.imgSelected);
        }
    }
}
