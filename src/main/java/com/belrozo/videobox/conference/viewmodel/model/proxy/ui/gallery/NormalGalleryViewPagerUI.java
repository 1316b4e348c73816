package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.AudioStatusEvent;

/**
 * View pager for the normal gallery, view mode 1. It recomputes the page count when the user shows
 * or hides their own video, and when conference command 5 arrives. All of its observers share the
 * base LiveData holder, so the base release removes them.
 */
public class NormalGalleryViewPagerUI extends BaseGalleryViewPagerUI {

  public NormalGalleryViewPagerUI() {
    super(1);
  }

  @Override
  public void registerObservers(@NonNull Fragment fragment) {
    super.registerObservers(fragment);

    registerVideoStatusObserver(fragment);

    registerShowHideObserver(fragment);
    registerVideoStatusObserver(fragment);
  }

  private void registerShowHideObserver(@NonNull Fragment fragment) {
    HashMap<ZmConfUICmdType, Observer> ds = new HashMap<>();

    ds.put(ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean showMyself) {
        // The show/hide flag is not read; the recount itself decides whether the page count
        // changed.
        updatePageCount();
      }
    });

    liveDataImpl.addConfUICmdObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }

  /**
   * Command key 5 throws on a null payload; otherwise it only triggers a recount, which reports
   * nothing if the count is unchanged.
   */
  private void registerVideoStatusObserver(@NonNull Fragment fragment) {
    // keyed by conference command id
    SparseArray<Observer> ds = new SparseArray<>();

    ds.put(5, new Observer<AudioStatusEvent>() {
      @Override
      public void onChanged(AudioStatusEvent event) {
        if (event == null) {
          throw new NullPointerException("CMD_VIDEO_STATUS");
        }
        updatePageCount();
      }
    });

    liveDataImpl.addConfCmdObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }
}
