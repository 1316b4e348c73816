package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

/**
 * Normal gallery content, content type 1, using only the base observers.
 */
public class NormalGalleryContentUI extends BaseGalleryContentUI {

  public NormalGalleryContentUI() {
    super(1);
  }

  @Override
  public String getTag() {
    return "ZmNormalGalleryContentUI";
  }
}
