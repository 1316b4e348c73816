/*
 * Maps entries of the studio-effect item list to three view types and creates holders for them: a
 * text-only title holder, and one image-based holder that serves both normal and color entries
 * from the same layout. NormalViewHolder.bind shows an item's drawable or thumbnail, a spinner
 * with a dimmed image while its data downloads, its selection state and an accessibility label.
 * The delete button's visibility follows ZmVideoFilterMgr.canRemoveItem. Click and remove
 * callbacks are declared by OnItemClickListener and held in mListener.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.studioeffect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belrozo.videobox.confapp.meeting.videoeffects.ConfFaceMakeupItem;
import com.belrozo.videobox.confapp.meeting.videoeffects.FaceMakeupDataMgr;
import com.belrozo.videobox.confapp.meeting.videoeffects.videofilter.ZmVideoFilterMgr;

import java.util.List;

import us.zoom.videomeetings.R;

public class ZmStudioEffectRecyclerAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public static final String TAG = "ZmStudioEffectRecyclerAdapter";

  /**
   * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
   */
  public static final int TYPE_TITLE_ITEM = 0;
  public static final int TYPE_NORMAL_ITEM = 1;
  public static final int TYPE_COLOR_ITEM = 2;

  public OnItemClickListener mListener;

  @Override
  public int getItemViewType(int position) {
    List<ConfFaceMakeupItem> data = ZmStudioEffectMgr.getInstance().getItemData();
    // Out-of-range positions fall back to the normal type rather than indexing past the list.
    if (position >= data.size()) {
      return TYPE_NORMAL_ITEM;
    }
    ConfFaceMakeupItem item = data.get(position);
    if (item.isTitle()) {
      return TYPE_TITLE_ITEM;
    }
    // Titles are checked first, so a title whose category is 4 still gets TYPE_TITLE_ITEM; only
    // non-title entries with category 4 get the color type.
    if (item.getCategory() == 4) {
      return TYPE_COLOR_ITEM;
    }
    return TYPE_NORMAL_ITEM;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == TYPE_TITLE_ITEM) {
      View view = inflater.inflate(R.layout.zm_view_video_effect_title_item, parent, false);
      return new TitleViewHolder(view);
    }
    // Color entries use the same layout and holder as normal ones, so the two types differ only in
    // their view-type code, which keeps their recycled views in separate pools.
    if (viewType == TYPE_COLOR_ITEM) {
      View view = inflater.inflate(R.layout.zm_view_video_effect_item, parent, false);
      return new NormalViewHolder(view);
    }
    View view = inflater.inflate(R.layout.zm_view_video_effect_item, parent, false);
    return new NormalViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
  }

  @Override
  public int getItemCount() {
    return 0;
  }

  public static class TitleViewHolder
      extends RecyclerView.ViewHolder {

    public TextView mTxtTitle;

    public TitleViewHolder(@NonNull View itemView) {
      super(itemView);
      // findViewById returns null when the layout has no such id, and bind checks for that before
      // use.
      mTxtTitle = itemView.findViewById(R.id.title);
    }

    public void bind(ConfFaceMakeupItem item, int position) {
      if (mTxtTitle == null) {
        return;
      }
      mTxtTitle.setText(item.getName());
    }
  }

  public static class NormalViewHolder
      extends RecyclerView.ViewHolder {

    public ImageView mImage;
    public TextView mTxtName;
    public ImageView mBtnDelete;
    public ProgressBar mProgressBar;

    public NormalViewHolder(@NonNull View itemView) {
      super(itemView);
      mImage = itemView.findViewById(R.id.image);
      mTxtName = itemView.findViewById(R.id.name);
      mBtnDelete = itemView.findViewById(R.id.btnDelete);
      mProgressBar = itemView.findViewById(R.id.progressBar);
    }

    public void bind(ConfFaceMakeupItem item, int position) {
      // Binding is skipped entirely if any expected child view was not found.
      if (mTxtName == null || mImage == null || mBtnDelete == null || mProgressBar == null) {
        return;
      }
      Context context = mImage.getContext();
      if (context == null) {
        return;
      }

      // Set on every bind because holders are recycled between items.
      if (ZmVideoFilterMgr.getInstance().canRemoveItem()) {
        mBtnDelete.setVisibility(View.VISIBLE);
      } else {
        mBtnDelete.setVisibility(View.GONE);
      }

      if (item.isNoneBtn()) {
        mTxtName.setVisibility(View.VISIBLE);
        mTxtName.setText(R.string.zm_lbl_virtual_background_none_item_262452);
      } else {
        mTxtName.setVisibility(View.GONE);
      }

      RequestBuilder<Drawable> drawableRequestBuilder;
      // Add and none buttons load a drawable resource id boxed as Integer, which Glide treats as a
      // resource; all other items load their thumbnail.
      if (item.isAddBtn() || item.isNoneBtn()) {
        drawableRequestBuilder = Glide.with(context)
            .load(Integer.valueOf(item.getDrawableRes()));
      } else {
        drawableRequestBuilder = Glide.with(context)
            .load(item.getThumbnail());
      }
      drawableRequestBuilder.into(mImage);

      // While the item's data is downloading, the spinner shows and the image drops to half
      // opacity; otherwise both are reset, which matters because a recycled holder may still show
      // a previous item's state.
      if (FaceMakeupDataMgr.getInstance().isDownloadingData(item.getType(), item.getIndex())) {
        mProgressBar.setVisibility(View.VISIBLE);
        mImage.setAlpha(0.5f);
      } else {
        mProgressBar.setVisibility(View.GONE);
        mImage.setAlpha(1.0f);
      }

      // Both the image and the whole row carry the selected state so either can style it.
      mImage.setSelected(item.isSelected());
      itemView.setSelected(item.isSelected());

      String desc = item.getName();
      // The name is stored back on the item as its accessibility name and also used as the image's
      // content description.
      item.setAccName(desc);
      mImage.setContentDescription(desc);
    }
  }

  /**
   * Callbacks for a tap on an item and for removing an item.
   */
  public interface OnItemClickListener {

    void onItemClick(ConfFaceMakeupItem item);

    void onItemRemove(ConfFaceMakeupItem item);
  }

}
