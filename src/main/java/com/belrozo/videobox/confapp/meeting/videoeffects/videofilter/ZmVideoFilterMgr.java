/*
 * Process-wide manager that builds the video-filter item list, tracks the selected item and turns
 * the filter on or off for a native render target passed as a long. reloadData rebuilds the list
 * as a none entry followed by the category-1 items of FaceMakeupDataMgr. Enabling an item needs
 * its data downloaded first: if it is not ready a download starts, and onItemDataDownloaded later
 * applies the item if it is still the selection. The previously chosen type and index come from
 * native code and are matched against the list.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.videofilter;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.videoeffects.ConfFaceMakeupItem;
import com.belrozo.videobox.confapp.meeting.videoeffects.FaceMakeupDataMgr;
import com.belrozo.videobox.confapp.meeting.videoeffects.ZmVideoEffectsMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public class ZmVideoFilterMgr {

  /**
   * Taken once at construction; every data query and download in this class goes through it.
   */
  public FaceMakeupDataMgr mFaceMakeupMgr = FaceMakeupDataMgr.getInstance();

  public static final String TAG = "ZmVideoFilterMgr";

  public static final int FACE_MAKEUP_CATEGORY = 1;

  public static final ZmVideoFilterMgr ourInstance = new ZmVideoFilterMgr();

  /**
   * Handed out by reference from getItemData; cleanUp empties it in place before each reload.
   */
  public List<ConfFaceMakeupItem> mData = new ArrayList<>();

  /**
   * The item last passed to onSelectItem, or null after cleanUp.
   */
  @Nullable
  public ConfFaceMakeupItem mSelectedItem;

  /**
   * @return ZmVideoFilterMgr instance
   */
  public static ZmVideoFilterMgr getInstance() {
    return ourInstance;
  }

  public ZmVideoFilterMgr() {
  }

  public void init() {
    // reloadData must run before initDefaultItem, which searches the rebuilt list.
    reloadData();
    initDefaultItem();
  }

  public void cleanUp() {
    mData.clear();
    mSelectedItem = null;
  }

  public void reloadData() {
    cleanUp();
    // The none entry uses a local drawable and the localized none label, and sits at position 0
    // after each reload.
    ConfFaceMakeupItem noneItem = new ConfFaceMakeupItem();
    noneItem.setNoneBtn(true);
    noneItem.setDrawableRes(R.drawable.zm_ic_vb_none);
    noneItem.setName(
        VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_virtual_background_none_item_262452));
    mData.add(noneItem);
    checkLoadItems();
  }

  private void checkLoadItems() {
    // Refreshes the data manager before counting so the loop sees current items; null entries are
    // skipped, so the list may hold fewer than 1 plus itemCount entries.
    mFaceMakeupMgr.refreshData();
    int itemCount = mFaceMakeupMgr.getItemsCountOf(FACE_MAKEUP_CATEGORY);
    ZMLog.i(TAG, "checkLoadItems: count=" + itemCount);
    for (int k = 0; k < itemCount; k++) {
      ConfFaceMakeupItem item = mFaceMakeupMgr.getItemByIndex(FACE_MAKEUP_CATEGORY, k);
      if (item != null) {
        mData.add(item);
      }
    }
  }

  private void initDefaultItem() {
    ConfFaceMakeupItem preItem = getPrevSelectedItem();
    if (preItem != null) {
      // Selects the stored item with render info 0L.
      onSelectItem(preItem, 0L);
    }
  }

  public boolean onItemDataDownloaded(int type, int index, long renderInfoPtr) {
    if (mSelectedItem == null) {
      return false;
    }
    // Downloads for any item other than the selection are ignored; with type 1 index 3 selected, a
    // finished type 1 index 2 download returns false.
    if (type != mSelectedItem.getType()
        || index != mSelectedItem.getIndex()) {
      return false;
    }
    updateItemData(type, index);
    applyItem(mSelectedItem, renderInfoPtr);
    return true;
  }

  private void updateItemData(int type, int index) {
    // Copies fresh data into every entry with the matching type and index, not only the first,
    // before the selected item is applied.
    for (ConfFaceMakeupItem item : mData) {
      if (item.getType() != type || item.getIndex() != index) {
        continue;
      }
      ConfFaceMakeupItem latestItem = mFaceMakeupMgr.getItem(type, index);
      if (latestItem != null) {
        item.setData(latestItem.getData());
      }
    }
  }

  public List<ConfFaceMakeupItem> getItemData() {
    return mData;
  }

  public boolean applyVFOnRender(long renderInfoPtr) {
    ZMLog.i(TAG, "applyVFOnRender");
    // Re-applies the stored previous selection to the given render target; the result comes from
    // isVFApplied, not from the apply call.
    ConfFaceMakeupItem selectedItem = getPrevSelectedItem();
    if (selectedItem != null) {
      applyItem(selectedItem, renderInfoPtr);
    }
    return isVFApplied();
  }

  @Nullable
  private ConfFaceMakeupItem getPrevSelectedItem() {
    // An empty list is rebuilt first so the lookup has entries to match.
    if (mData.isEmpty()) {
      reloadData();
    }
    int type = getPrevSelectedItemTypeImpl();
    int index = getPrevSelectedItemIndexImpl();
    if (type == -1 || index == -1) {
      return null;
    }
    for (ConfFaceMakeupItem item : mData) {
      if (item.getType() == type && item.getIndex() == index) {
        return item;
      }
    }
    return null;
  }

  private boolean isVFApplied() {
    return false;
  }

  public boolean canRemoveItem() {
    return false;
  }

  public boolean onSelectItem(ConfFaceMakeupItem item, long renderInfoPtr) {
    ZMLog.i(TAG, "onSelectItem");
    // Selecting the current item does nothing and returns false, which callers use to skip a
    // refresh; with no selection yet, equals compares against null.
    if (item.equals(mSelectedItem)) {
      return false;
    }
    if (mSelectedItem != null) {
      mSelectedItem.setSelected(false);
    }
    mSelectedItem = item;
    mSelectedItem.setSelected(true);
    applyItem(mSelectedItem, renderInfoPtr);
    return true;
  }

  public boolean onRemoveItem() {
    return false;
  }

  private void applyItem(ConfFaceMakeupItem item, long renderInfoPtr) {
    // The none entry turns the filter off; any other entry is enabled, which may only start a
    // download.
    if (item.isNoneBtn()) {
      disableVFOnRender(renderInfoPtr, true);
    } else {
      enableVFOnRender(renderInfoPtr, item, true);
    }
  }

  private boolean disableVFOnRender(long renderInfoPtr, boolean bUpdate) {
    ZMLog.i(TAG, "disableVFOnRender");
    return disableVFOnRenderImpl(renderInfoPtr, bUpdate);
  }

  private boolean enableVFOnRender(
      long renderInfoPtr,
      ConfFaceMakeupItem item,
      boolean bUpdate) {
    // Returns false after starting the download; the filter is applied later through
    // onItemDataDownloaded.
    if (!mFaceMakeupMgr.isItemDataReady(item.getType(), item.getIndex())) {
      ZMLog.i(TAG, "enableVFOnRender, data is not ready, start downloading");
      mFaceMakeupMgr.DownloadData(item.getType(), item.getIndex());
      return false;
    }

    ZMLog.i(TAG, "enableVFOnRender");
    // Non-custom filters pass zero size and an empty pixel array.
    int width = 0;
    int height = 0;
    int[] rgba = new int[0];
    if (mFaceMakeupMgr.isCustomFilter(item.getType())) {
      // decodeImage fills metaInfo with the width at 0 and the height at 1 and returns the pixels.
      int[] metaInfo = new int[2];
      rgba = ZmVideoEffectsMgr.getInstance().decodeImage(item.getData(), metaInfo);
      width = metaInfo[0];
      height = metaInfo[1];
      ZMLog.i(TAG,
          "enableVFOnRender, custom filter, width=" + width + ", height=" + height);
    }
    return enableVFOnRenderImpl(
        renderInfoPtr,
        item.getType(),
        item.getIndex(),
        bUpdate,
        width,
        height,
        rgba);
  }

  /**
   * Every caller in this class passes bUpdate as true.
   */
  private native boolean disableVFOnRenderImpl(long renderInfoPtr, boolean bUpdate);

  private native boolean enableVFOnRenderImpl(
      long renderInfoPtr,
      int type,
      int index,
      boolean bUpdate,
      int width,
      int height,
      int[] rgba);

  /**
   * getPrevSelectedItem treats -1 from either of these as no stored selection.
   */
  private native int getPrevSelectedItemTypeImpl();

  private native int getPrevSelectedItemIndexImpl();
}
