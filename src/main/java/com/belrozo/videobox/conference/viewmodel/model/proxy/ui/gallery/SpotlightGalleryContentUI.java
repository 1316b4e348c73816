package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

/**
 * Spotlight gallery content, content type 3, using only the base observers.
 */
public class SpotlightGalleryContentUI extends BaseGalleryContentUI {

  public SpotlightGalleryContentUI() {
    super(3);
  }

  @Override
  public String getTag() {
    return "ZmSpotlightGalleryContentUI";
  }
}
