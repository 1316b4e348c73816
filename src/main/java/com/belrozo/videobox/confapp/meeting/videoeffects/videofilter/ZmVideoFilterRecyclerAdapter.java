/*
 * Shows the video filter items held by the ZmVideoFilterMgr singleton in a RecyclerView,
 * re-reading that manager's list for the count and on every bind instead of keeping a copy. Each
 * row is filled by ViewHolder.bind, which sets thumbnail, label, delete button, download progress
 * and selection from the item and from manager state. Clicks go to the one OnItemClickListener set
 * through setOnItemClickListener. A row click also announces the item's accessibility name, which
 * bind stored on the item beforehand.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.videofilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.confapp.meeting.videoeffects.ConfFaceMakeupItem;
import com.belrozo.videobox.confapp.meeting.videoeffects.FaceMakeupDataMgr;

import java.util.List;

import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.videomeetings.R;

public class ZmVideoFilterRecyclerAdapter extends RecyclerView.Adapter<ZmVideoFilterRecyclerAdapter.ViewHolder> {

    /**
     * Receives row and delete clicks; while it is null, clicks do nothing at all, including the
     * spoken announcement.
     */
    @Nullable
    public OnItemClickListener mListener;

    @Override
    public int getItemCount() {
        ZmVideoFilterMgr porterMgr = ZmVideoFilterMgr.getInstance();
        return porterMgr.getItemData().size();
    }

    @Override
    public void onBindViewHolder(ZmVideoFilterRecyclerAdapter.ViewHolder holder, int position) {
        ZmVideoFilterMgr porterMgr = ZmVideoFilterMgr.getInstance();
        List<ConfFaceMakeupItem> itemList = porterMgr.getItemData();
        // The manager's list is read fresh here, so a position past its end, as when the list
        // shrank before a rebind, is skipped rather than throwing.
        if (position >= itemList.size()) {
            return;
        }
        ConfFaceMakeupItem item = itemList.get(position);
        if (item == null) {
            return;
        }
        holder.bind(item);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, so a recycled view reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                    announceOnClickOption(holder.itemView, item.getAccName());
                }
            }
        });
        // The delete button reports onItemRemove without an item, so the listener must work out
        // what to remove on its own.
        ImageView mBtnDelete = holder.mBtnDelete;
        if (mBtnDelete != null) {
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemRemove();
                    }
                }
            });
        }
    }

    @Override
    public ZmVideoFilterRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_view_video_effect_item, parent,
                false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Callback for when an item is clicked
         */
        void onItemClick(ConfFaceMakeupItem item);

        void onItemRemove();
    }

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     *
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImage;
        public TextView mTxtName;
        public ImageView mBtnDelete;
        public ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mTxtName = (TextView) itemView.findViewById(R.id.name);
            mBtnDelete = (ImageView) itemView.findViewById(R.id.btnDelete);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }

        public void bind(ConfFaceMakeupItem item) {
            // A row inflated from a layout lacking any of these four views is left unbound.
            if (mTxtName == null || mImage == null || mBtnDelete == null || mProgressBar == null) {
                return;
            }
            Context ctx = mImage.getContext();
            if (ctx == null) {
                return;
            }

            ZmVideoFilterMgr filterMgr = ZmVideoFilterMgr.getInstance();
            // Delete visibility depends only on the manager's canRemoveItem, so every row shows or
            // hides it alike.
            mBtnDelete.setVisibility(filterMgr.canRemoveItem() ? View.VISIBLE : View.GONE);
            if (item.isNoneBtn()) {
                mTxtName.setVisibility(View.VISIBLE);
                mTxtName.setText(R.string.zm_lbl_virtual_background_none_item_262452);
            } else {
                mTxtName.setVisibility(View.GONE);
            }
            // The add and none entries show a bundled drawable, and Glide's load(Integer) takes
            // that value as a resource id; every other entry loads its thumbnail.
            boolean isAddBtn = item.isAddBtn() || item.isNoneBtn();
            if (isAddBtn) {
                Glide.with(ctx).load(Integer.valueOf(item.getDrawableRes())).into(mImage);
            } else {
                Glide.with(ctx).load(item.getThumbnail()).into(mImage);
            }
            boolean isDownloading = FaceMakeupDataMgr.getInstance().isDownloadingData(item.getType(),
                    item.getIndex());
            int vis;
            float alpha;
            // While the item's data is downloading, the spinner shows over a half-faded image at
            // alpha 0.5; otherwise the spinner is gone and the image is fully opaque.
            if (isDownloading) {
                vis = View.VISIBLE;
                alpha = 0.5f;
            } else {
                vis = View.GONE;
                alpha = 1.0f;
            }
            mProgressBar.setVisibility(vis);
            mImage.setAlpha(alpha);
            mImage.setSelected(item.isSelected());
            itemView.setSelected(item.isSelected());
            // The name is stored on the item as its accessibility name, which the row click later
            // reads for its announcement, so the item must be bound before that click can announce
            // it.
            String accContent = item.getName();
            item.setAccName(accContent);
            mImage.setContentDescription(accContent);
        }
    }

    /**
     * Speaks the selection only when spoken feedback is on, formatting accContent into a string
     * resource.
     */
    private void announceOnClickOption(View view, String accContent) {
        Context ctx = view.getContext();
        if (ctx == null) {
            return;
        }
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(ctx)) {
            ZmAccessibilityUtils.announceForAccessibilityCompat(view, ctx.getString(
                    R.string.zm_accessibility_region_country_code_selected_46328, accContent));
        }
    }
}
