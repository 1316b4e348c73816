/*
 * Holds process-wide sharing state for the conference: flags for local share started and paused, a
 * remote-share flag, an integer share status, a per-key status map and the main share render
 * handle. The eager instance registers itself with ConfAudioManager when it is built, and that
 * manager's release calls releaseConfResource. The release resets the three flags and the status
 * but leaves the map and the render handle as they are. ConfInstMgr reads isShareStarted to choose
 * between the current and the default conference instance.
 */
package com.belrozo.videobox.conference.module;

import android.util.SparseIntArray;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.IConfResource;

public class ShareStatusMgr implements IConfResource {
   /**
    * Created when the class loads, so the constructor's registration with ConfAudioManager happens
    * the first time this class is used.
    */
   public static ShareStatusMgr instance = new ShareStatusMgr();
   public static final int STATUS_IDLE = 0;
   public static final int STATUS_RUNNING = 1;
   public static final int STATUS_PAUSED = 2;
   public final String TAG = "ZmShareStatusMgr";
   public boolean isShareStarted = false;
   public boolean isSharePaused = false;
   public boolean isRemoteShareStarted = false;
   public int shareStatus = 0;
   public SparseIntArray shareStatusMap = new SparseIntArray();
   /**
    * Zero until setMainShareRenderHandle is called; releaseConfResource does not reset it, so an
    * old handle survives a release.
    */
   public long mainShareRenderHandle = 0L;
   public static final int STATUS_ACTIVE = 1;
   public static final int STATUS_LOCKED = 2;

   public ShareStatusMgr() {
      ConfAudioManager.getInstance().addConfResource(this);
   }

   public static ShareStatusMgr getInstance() {
      return instance;
   }

   public int getShareStatus() {
      return this.shareStatus;
   }

   /**
    * A key that was never set yields 0, the SparseIntArray default, which equals STATUS_IDLE.
    */
   public int getStatusOf(int key) {
      return this.shareStatusMap.get(key);
   }

   public void setStatusOf(int key, int status) {
      this.shareStatusMap.put(key, status);
   }

   public void setMainShareRenderHandle(long handle) {
      ZMLog.d("ZmShareStatusMgr", "setMainShareRenderHandle() called with: mainShareRenderHandle = [" + handle + "]");
      this.mainShareRenderHandle = handle;
   }

   public void setSharePaused(boolean paused) {
      this.isSharePaused = paused;
   }

   public void setShareStatus(int status) {
      this.shareStatus = status;
   }

   public void setRemoteShareStarted(boolean started) {
      this.isRemoteShareStarted = started;
   }

   public long getMainShareRenderHandle() {
      ZMLog.d("ZmShareStatusMgr", ConfUtil.appendLongString(ConfUtil.newStringBuilder("getMainShareRenderHandle() called, mainShareRenderHandle = ["), this.mainShareRenderHandle, "]"));
      return this.mainShareRenderHandle;
   }

   public void setShareStarted(boolean started) {
      this.isShareStarted = started;
   }

   public boolean isSharePaused() {
      return this.isSharePaused;
   }

   public boolean isRemoteShareStarted() {
      return this.isRemoteShareStarted;
   }

   public boolean isShareStarted() {
      return this.isShareStarted;
   }

   @Override
   public void releaseConfResource() {
      this.isShareStarted = false;
      this.isSharePaused = false;
      this.isRemoteShareStarted = false;
      this.shareStatus = 0;
   }
}
