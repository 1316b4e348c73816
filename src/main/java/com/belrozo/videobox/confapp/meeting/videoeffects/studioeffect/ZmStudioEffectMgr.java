/*
 * Holds one process-wide instance that owns the studio-effect item list read by the studio-effect
 * fragment and adapter. init reloads the list and then sets the default item, in that order.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.studioeffect;

import com.belrozo.videobox.confapp.meeting.videoeffects.ConfFaceMakeupItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;

public class ZmStudioEffectMgr {

  public final static String TAG = "ZmStudioEffectMgr";

  public final static ZmStudioEffectMgr ourInstance = new ZmStudioEffectMgr();

  /**
   * Handed out by reference from getItemData, so every caller sees the same list.
   */
  public List<ConfFaceMakeupItem> mData = new ArrayList<>();

  /**
   * @return ZmStudioEffectMgr instance
   */
  static public ZmStudioEffectMgr getInstance() {
    return ourInstance;
  }

  public ZmStudioEffectMgr() {
  }

  public void init() {
    reloadData();
    initDefaultItem();
  }

  public void reloadData() {
  }

  private void initDefaultItem() {
  }

  public List<ConfFaceMakeupItem> getItemData() {
    return mData;
  }

  public boolean applySEOnRender() {
    // Only logs the call and reports false to the caller.
    ZMLog.i(TAG, "applySEOnRender");
    return false;
  }
}
