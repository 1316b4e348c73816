/*
 * Holds one annotation page's id, an integer status, a create-page flag and a bitmap flag that
 * flips on every change notice, with getters and setters for all but the bitmap flag.
 */
package com.belrozo.annotate;

import us.zoom.androidlib.util.ZMLog;

public class AnnoNewPageInfo {
  public long mPageId;
  /**
   * Records the parity of onBitmapChange calls, not whether any change happened.
   */
  public boolean isBitmapChanged = false;
  public int wbPageStatus = 0;
  public boolean isCreatePage = false;
  public AnnoNewPageInfo(long pageId) {
      mPageId = pageId;
  }

  public AnnoNewPageInfo(long pageId, int status) {
      mPageId = pageId;
      wbPageStatus = status;
  }

  /**
   * Leaves mPageId and wbPageStatus at 0.
   */
  public AnnoNewPageInfo(boolean isCreate) {
    isCreatePage = isCreate;
  }
  
  public long getPageId() {
      return mPageId;
  }
  
  public int getWbPageStatus() {
      return wbPageStatus;
  }
  
  public boolean isCreatePage() {
      return isCreatePage;
  }
  
  public void onBitmapChange() {
      // Toggling means two calls restore false, and three calls leave it true.
      isBitmapChanged = !isBitmapChanged;
      ZMLog.i(AnnoNewPageInfo.class.getName(), "onBitmapChange mPageId=" + mPageId);
  }

  public void setCreatePage(boolean isCreatePage) {
    this.isCreatePage = isCreatePage;
  }

  public void setPageId(long mPageId) {
    this.mPageId = mPageId;
  }

  public void setWbPageStatus(int wbPageStatus) {
    this.wbPageStatus = wbPageStatus;
  }
  
}
