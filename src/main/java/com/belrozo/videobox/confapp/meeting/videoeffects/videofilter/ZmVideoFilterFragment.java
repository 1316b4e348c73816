/*
 * Abstract base for the video-filter panel: it shows ZmVideoFilterMgr's items in a five-column
 * grid and routes taps and download results to that manager. Each action first needs the current
 * render view, because the manager applies filters through that view's render info; when no view
 * is available the event is dropped. After the manager reports a change, refreshItems redraws the
 * list.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.videofilter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.confapp.meeting.videoeffects.ConfFaceMakeupItem;
import com.belrozo.videobox.confapp.meeting.videoeffects.ZmAbsVideoEffectsFragment;

public abstract class ZmVideoFilterFragment
    extends ZmAbsVideoEffectsFragment {

  public static final String TAG = "ZmVideoFilterFragment";

  @Override
  public String onGetName() {
    return TAG;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mRecyclerView != null) {
      mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
      ZmVideoFilterRecyclerAdapter adapter = new ZmVideoFilterRecyclerAdapter();
      adapter.setOnItemClickListener(new OnItemClickListener());
      mRecyclerView.setAdapter(adapter);
    }
  }

  public void onFaceMakeupDataDownloaded(
      boolean isFinish,
      int type,
      int index,
      int result) {
    // Only a result code of 1 goes on; any other result causes neither a manager update nor a
    // refresh.
    if (result != 1) {
      return;
    }
    ZmSingleRenderView videoRenderView = getVideoView();
    if (videoRenderView == null) {
      return;
    }
    // The manager applies the selected filter if the finished download belongs to it; the list is
    // refreshed in either case so progress state updates.
    if (isFinish) {
      ZmVideoFilterMgr.getInstance()
          .onItemDataDownloaded(type, index, videoRenderView.getRenderInfo());
    }

    refreshItems();

  }

  /**
   * Inner class so it can reach getVideoView and refreshItems of the enclosing fragment; its
   * constructor is private, so only this fragment creates it.
   */
  public class OnItemClickListener
      implements ZmVideoFilterRecyclerAdapter.OnItemClickListener {

    private OnItemClickListener() {
    }

    @Override
    public void onItemClick(ConfFaceMakeupItem item) {
      ZmSingleRenderView videoRenderView = getVideoView();
      if (videoRenderView == null) {
        return;
      }
      // onSelectItem returns false when the tapped item is already selected, and then no refresh
      // happens.
      if (ZmVideoFilterMgr.getInstance()
          .onSelectItem(item, videoRenderView.getRenderInfo())) {
        refreshItems();
      }
    }

    @Override
    public void onItemRemove() {
      ZmSingleRenderView videoRenderView = getVideoView();
      if (videoRenderView == null) {
        return;
      }
      if (ZmVideoFilterMgr.getInstance().onRemoveItem()) {
        refreshItems();
      }
    }
  }
}
