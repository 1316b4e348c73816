package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * View pager for the immersive gallery, view mode 2. On top of the base user UI observer, it
 * recomputes the page count on both immersive mode update commands. Because updatePageCount
 * reports only real changes, a reload that leaves the count the same sends no callback.
 */
public class ImmersiveGalleryViewPagerUI extends BaseGalleryViewPagerUI {

  public ImmersiveGalleryViewPagerUI() {
    super(2);
  }

  @Override
  public void registerObservers(@NonNull Fragment fragment) {
    super.registerObservers(fragment);

    registerImmersiveCommands(fragment);
  }

  private void registerImmersiveCommands(@NonNull Fragment fragment) {
    HashMap<ZmConfUICmdType, Observer> ds = new HashMap<>();

    ds.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean flag) {
        // The payload is not used, so even a null value still triggers a recount.
        updatePageCount();
      }
    });

    ds.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean flag) {
        updatePageCount();
      }
    });

    liveDataImpl.addConfUICmdObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }
}
