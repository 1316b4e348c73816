/*
 * Adds a per-user video update to the shared UI callback set, and redeclares the inherited
 * content, user-list, state and layout methods unchanged.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import java.util.List;

import us.zoom.proguard.RenderOperation;

public interface ExtendedUiCallback extends BaseUiCallback {
  @Override
  void onContentChanged();

  /**
   * Reports one user's video by user id and node id, with a flag telling whether that user is
   * sharing.
   */
  void onUserVideoUpdated(int userId, long nodeId, boolean isSharing);

  @Override
  void onUserListChanged(List<RenderOperation> operations);

  @Override
  void onStateChanged(boolean isMainScreen);

  @Override
  void onLayoutChanged();
}
