/*
 * Declares the four screen-level notifications that UI callback interfaces share: content, user
 * list, state and layout changes.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import java.util.List;

import us.zoom.proguard.RenderOperation;

public interface BaseUiCallback {
  void onContentChanged();

  void onUserListChanged(List<RenderOperation> operations);

  void onStateChanged(boolean isMainScreen);

  void onLayoutChanged();
}
