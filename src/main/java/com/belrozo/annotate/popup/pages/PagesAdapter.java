/*
 * Binds whiteboard page entries into thumbnail cells, where each entry is either a real page or
 * the create-page placeholder. For a real page, convert fetches that page's bitmap by page id from
 * the annotation manager's page bitmap store. It then shows the reload, loading and delete
 * controls from the page status and marks the cell selected when the id equals mCurrentPageId.
 * setCanDelete and setCurrentPageId store their value and rebind every cell. Clicks on the delete
 * and reload icons are child clicks, left for the owner of the adapter to handle.
 */
package com.belrozo.annotate.popup.pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrozo.annotate.AnnoNewPageInfo;
import com.belrozo.annotate.ZmAnnotationMgr;

import java.util.ArrayList;

import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.BaseViewHolder;
import us.zoom.videomeetings.R;

public class PagesAdapter extends BaseQuickAdapter<AnnoNewPageInfo, BaseViewHolder> {
    /**
     * -1 means no page is selected, unless a page really has id -1.
     */
    public long mCurrentPageId = -1L;

    public boolean canDelete = false;
    /**
     * Read only when view holders are created, so changing it later affects new holders only.
     */
    public boolean childMatchParent = false;

    public PagesAdapter(boolean childMatchParent) {
        super(R.layout.zm_whiteboard_popup_pages_item, new ArrayList<>());
        this.childMatchParent = childMatchParent;
        // Clicks on these two icons go to the adapter's child-click listener instead of the
        // whole-item click.
        addChildClickViewIds(R.id.ivDelete, R.id.ivReload);
    }

    /**
     * Counts real pages, leaving out the placeholder: [page A, page B, create] gives 2, so delete
     * can show, while [page A, create] gives 1, so the last page cannot be deleted.
     */
    private int noAddDataSize() {
        int count = 0;
        for (AnnoNewPageInfo annoPageInfo : getData()) {
            if (!annoPageInfo.isCreatePage()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void convert(BaseViewHolder helper, AnnoNewPageInfo item) {
        if (item == null) {
            return;
        }
        ImageView thumbnail = helper.getView(R.id.whiteboardThumbnail);
        View ivDelete = helper.getView(R.id.ivDelete);
        View adNew = helper.getView(R.id.addNew);
        View ivReload = helper.getView(R.id.ivReload);
        View flLoading = helper.getView(R.id.flLoading);
        if (!item.isCreatePage()) {
            showView(adNew, false);
            if (thumbnail != null) {
                boolean isTipShow = false;
                Context context = getContext();
                // Returning here leaves the recycled holder showing whatever it last bound.
                if (context == null) {
                    return;
                }

                ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
                if (annotationMgr != null) {
                    Bitmap bitmap = annotationMgr.getCloudWhiteboardPageMgr().getAnnoPageBitmapInfos()
                            .getShowPageBitmap(item.getPageId());

                    if (bitmap != null) {
                        // The binding position is zero-based, so the first cell puts 0 into the
                        // accessibility text.
                        int index = helper.getBindingAdapterPosition();
                        thumbnail.setImageBitmap(bitmap);
                        isTipShow = true;
                        thumbnail.setContentDescription(context.getString(R.string.zm_whiteborad_accessibility_pages_sort_289013, index));
                    }
                }

                // Covers both a missing manager and a missing bitmap: the image is cleared and the
                // failure description is used.
                if (!isTipShow) {
                    thumbnail.setImageBitmap(null);
                    thumbnail.setContentDescription(context.getString(R.string.zm_whiteborad_accessibility_pages_fail_289013));
                }
            }

            // page status: 3 = failed, 2 = loading, 1 = ready
            showView(ivReload, item.getWbPageStatus() == 3);
            showView(flLoading, item.getWbPageStatus() == 2);

            // Delete shows only for a ready page, when deletion is allowed and more than one real
            // page exists.
            showView(ivDelete, item.getWbPageStatus() == 1
                    && canDelete && noAddDataSize() > 1);

            helper.itemView.setBackgroundResource(R.drawable.zm_whiteboard_popup_pages_bg);
            helper.itemView.setSelected((item.getPageId() == mCurrentPageId));

        } else {
            // Holders are reused between real pages and the placeholder, so every control and the
            // selected state are reset here.
            showView(adNew, true);
            thumbnail.setImageBitmap(null);
            thumbnail.setContentDescription(null);

            showView(ivDelete, false);
            showView(ivReload, false);
            showView(flLoading, false);
            helper.itemView.setBackgroundResource(R.drawable.zm_whiteboard_popup_pages_new_bg);
            helper.itemView.setSelected(false);
        }
    }

    private void showView(View v, boolean show) {
        if (v != null) {
            v.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public long getCurrentPageId() {
        return mCurrentPageId;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    public void setCurrentPageId(long currentPageId) {
        this.mCurrentPageId = currentPageId;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View view = inflateView(parent, layoutResId);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Forces full width before the holder is built, so each cell fills the list's width.
        if (layoutParams != null && childMatchParent) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        return createBaseViewHolder(view);
    }
}
