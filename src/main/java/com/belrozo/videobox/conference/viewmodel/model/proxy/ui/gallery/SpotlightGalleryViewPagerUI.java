package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * View pager for the spotlight gallery, view mode 3. Its registerObservers registers nothing and
 * skips super, so no event ever calls updatePageCount and the count stays at -1 unless it is
 * called directly.
 */
public class SpotlightGalleryViewPagerUI extends BaseGalleryViewPagerUI {

  public SpotlightGalleryViewPagerUI() {
    super(3);
  }

  @Override
  public void registerObservers(@NonNull Fragment fragment) {}
}
