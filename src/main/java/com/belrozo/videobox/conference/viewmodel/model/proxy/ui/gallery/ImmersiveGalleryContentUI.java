package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * Immersive gallery content, content type 2. Besides the base command observers, it refreshes the
 * callback on both immersive mode update commands. Those extra observers use the same LiveData
 * holder, so release removes them too.
 */
public class ImmersiveGalleryContentUI extends BaseGalleryContentUI {

  public ImmersiveGalleryContentUI() {
    super(2);
  }

  @Override
  public String getTag() {
    return "ZmImmersiveGalleryContentUI";
  }

  @Override
  public void registerCommandObservers(@NonNull Fragment fragment) {
    // Calling super first keeps the base show/hide observer in place alongside the immersive ones.
    super.registerCommandObservers(fragment);

    HashMap<ZmConfUICmdType, Observer> ds = new HashMap<>();

    ds.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean flag) {
        // The Boolean payload is not read and a null is not rejected; any delivery triggers a
        // refresh.
        if (callback != null) {
          callback.onRefresh();
        }
      }
    });

    ds.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean flag) {
        if (callback != null) {
          callback.onRefresh();
        }
      }
    });

    liveDataImpl.addConfUICmdObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }
}
