/*
 * Lists ZmVirtualBackgroundMgr's backgrounds without keeping a copy of its own. The count and each
 * cell are read from the manager's list whenever the RecyclerView asks. So after that list or edit
 * mode changes, the tab calls notifyDataSetChanged (refreshItems) to show it. Each cell's taps go
 * to the one listener, which gets the item the cell was last bound to.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.videoeffects.ZmVideoEffectsMgr;
import com.bumptech.glide.Glide;

import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The virtual backgrounds of ZmVirtualBackgroundMgr, one cell each: its picture (the none and add
 * buttons their icons, with their names), selected or not, and in edit mode a delete button on
 * those this client added.
 */
public class ZmVirtualBackgroundRecyclerAdapter extends RecyclerView.Adapter<ZmVirtualBackgroundRecyclerAdapter.ViewHolder> {
    /**
     * Null until set; a tap made while it is null does nothing, since each click reads the field
     * when it happens.
     */
    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Read live from the manager: after init it holds none, the engine's images, then add, so
        // even an engine with no images gives two cells; before init it gives none.
        return ZmVirtualBackgroundMgr.getInstance().getItemData().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_view_video_effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<ConfVideoBackgroundItem> items = ZmVirtualBackgroundMgr.getInstance().getItemData();
        // The shared list can shrink (onRemoveItem) before a pending bind runs; such a position
        // binds nothing and the cell keeps its old content.
        if (position >= items.size()) {
            return;
        }
        ConfVideoBackgroundItem item = items.get(position);
        // The none and add buttons have no image file, so they show their drawable icon with their
        // name; a background shows only its thumbnail, with the name hidden.
        boolean button = item.isNoneBtn() || item.isAddBtn();
        holder.mTxtName.setVisibility(button ? View.VISIBLE : View.GONE);
        holder.mTxtName.setText(item.getName());
        if (button) {
            Glide.with(holder.mImage.getContext()).load(Integer.valueOf(item.getDrawableRes())).into(holder.mImage);
        } else {
            Glide.with(holder.mImage.getContext()).load(item.getThumbPath()).into(holder.mImage);
        }
        holder.mImage.setContentDescription(item.getName());
        // Both the picture and the whole cell carry the selected state, so the layout can mark
        // selection on either.
        holder.mImage.setSelected(item.isSelected());
        holder.itemView.setSelected(item.isSelected());
        // Nothing downloads in this list, so a spinner left visible by a reused cell is hidden on
        // each bind.
        holder.mProgressBar.setVisibility(View.GONE);
        // Only backgrounds this client added get the delete button, and only in edit mode;
        // setInEditMode refreshes the shown tabs so cells are rebound when it changes.
        holder.mBtnDelete.setVisibility(ZmVideoEffectsMgr.getInstance().isInEditMode() && item.isSelfAddedVB()
                ? View.VISIBLE : View.GONE);
        // The listeners capture the item bound now; rebinding the cell replaces them with the new
        // item's.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        });
        holder.mBtnDelete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemRemove(item);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ConfVideoBackgroundItem item);

        void onItemRemove(ConfVideoBackgroundItem item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImage;
        public final TextView mTxtName;
        public final ImageView mBtnDelete;
        public final ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mTxtName = itemView.findViewById(R.id.name);
            mBtnDelete = itemView.findViewById(R.id.btnDelete);
            mProgressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
