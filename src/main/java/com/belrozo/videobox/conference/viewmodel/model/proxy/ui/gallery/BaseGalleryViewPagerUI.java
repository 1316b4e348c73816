/*
 * Tracks the gallery page count for one view mode and reports changes to a
 * GalleryViewPagerCallback. Observers registered on the fragment's view lifecycle call
 * updatePageCount. That method asks BacksplashUtils for the count and reports it only when it
 * differs from the cached value. release removes the observers and resets the cache to -1, so the
 * next update reports again.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.GalleryViewPagerCallback;
import us.zoom.proguard.GalleryViewPagerUI;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

public abstract class BaseGalleryViewPagerUI implements GalleryViewPagerUI {
  public final int viewMode;

  public ConfAppIconLiveData liveDataImpl = new ConfAppIconLiveData();

  public GalleryViewPagerCallback viewPagerCallback;

  /**
   * -1 marks that no count has been reported yet, so the first computed count is reported unless
   * the utility itself returns -1.
   */
  public int pageCount = -1;

  public BaseGalleryViewPagerUI(int viewMode) {
    this.viewMode = viewMode;
  }

  @Override
  public void release() {
    liveDataImpl.removeAllObservers();
    pageCount = -1;
  }

  @Override
  public void registerObservers(@NonNull Fragment fragment) {
    // Subclasses override this and call super, so the user UI event observer is always registered
    // first.
    registerUserUiEvents(fragment);
  }

  @Override
  public void setCallback(@Nullable GalleryViewPagerCallback callback) {
    this.viewPagerCallback = callback;
  }

  @Override
  public int getViewMode() {
    return viewMode;
  }

  public void registerUserUiEvents(@NonNull Fragment fragment) {
    HashMap<ZmConfLiveDataType, Observer> ds = new HashMap<>();

    ds.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewOptions>() {
      @Override
      public void onChanged(ConfViewOptions t) {
        if (t == null) {
          throw new NullPointerException("ON_USER_UI_EVENTS");
        }

        // Only events without a view mode trigger a recount; events that carry a view mode are
        // ignored here.
        if (t.getViewMode() == null) {
          updatePageCount();
        }
      }
    });

    liveDataImpl.addObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }

  public void updatePageCount() {
    int pageCount = BacksplashUtils.getGalleryPageCount(getViewMode());
    // The cache is updated only after a callback receives the value. With no callback, a count of
    // 4 against a cached -1 is not stored, so it is reported once a callback is set and another
    // update runs.
    if (pageCount != this.pageCount) {
      if (viewPagerCallback != null) {
        viewPagerCallback.onPageCountChanged(pageCount);
        this.pageCount = pageCount;
      }
    }
  }

  @NonNull
  @Override
  public String toString() {
    return "ZmBaseGalleryViewPagerUI{"
        + "mConfLiveDataImpl=" + liveDataImpl
        + ", mGalleryViewPagerUICallback=" + viewPagerCallback
        + ", mCurrentPageCount=" + pageCount
        + ", mGalleryViewMode=" + viewMode
        + '}';
  }

}
