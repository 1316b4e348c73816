/*
 * Binds a list of CustomDCInfo entries to RecyclerView rows; the tick and the spoken description
 * follow each entry's isSelect flag. The adapter never changes selection itself. It only reports a
 * click, with the view and its current position, to the ItemClickListener. A row's tick therefore
 * changes only when the row is bound again, for example after setItems.
 */
package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Rows that can be selected: each shows its name and, when selected, a tick. With spoken feedback
 * on, a row also says whether it is selected.
 */
public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Fixed at construction: rows get a content description only when this is true, and never
     * otherwise.
     */
    private final boolean spokenFeedback;
    private List<CustomDCInfo> items = new ArrayList<>();
    /**
     * Optional; clicks are ignored while it is null.
     */
    private ItemClickListener mOnItemClickListener;

    public SelectableItemAdapter(boolean spokenFeedback) {
        this.spokenFeedback = spokenFeedback;
    }

    /** Shows these rows, kept by reference, and redraws them all. */
    public void setItems(List<CustomDCInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(ItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_data_region, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        CustomDCInfo item = items.get(position);
        holder.titleView.setText(item.getName());
        holder.selectedIcon.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (spokenFeedback) {
            // The name and the selected or unselected string are joined with no separator, so any
            // spacing between them must come from the string resource.
            holder.itemView.setContentDescription(item.getName() + holder.itemView.getContext().getString(item.isSelect()
                    ? R.string.zm_accessibility_icon_item_selected_19247 : R.string.zm_accessibility_icon_item_unselected_151495));
        }
        // The listener is set on every bind because the row view is reused for other positions.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, not captured at bind time, so a row that has
                // moved reports where it is now; during removal it can be
                // RecyclerView.NO_POSITION.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot, not the item.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final ImageView selectedIcon;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views come from the zm_item_data_region layout that onCreateViewHolder
            // inflates.
            titleView = itemView.findViewById(R.id.txtTitle);
            selectedIcon = itemView.findViewById(R.id.imgSelected);
        }
    }
}
