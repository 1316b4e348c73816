/*
 * Adds an active-video notification that carries RaiseHandData to the shared UI callback set, and
 * redeclares the inherited methods unchanged.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import java.util.List;

import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderOperation;

public interface ConfUiCallback extends BaseUiCallback {
  @Override
  void onContentChanged();

  @Override
  void onUserListChanged(List<RenderOperation> operations);

  /**
   * Called with the raise-hand data tied to the newly active video, alongside the inherited
   * content and user-list notifications.
   */
  void onActiveVideoChanged(RaiseHandData data);

  @Override
  void onStateChanged(boolean isMainScreen);

  @Override
  void onLayoutChanged();
}
