/*
 * Sets up the studio-effect panel as a five-column vertical grid in which title entries span a
 * full row and every other entry takes one cell. Each position's span is read live from the shared
 * list of the ZmStudioEffectMgr singleton, so the grid follows whatever that list holds when
 * layout runs.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.studioeffect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belrozo.videobox.confapp.meeting.videoeffects.ConfFaceMakeupItem;
import com.belrozo.videobox.confapp.meeting.videoeffects.ZmAbsVideoEffectsFragment;

import java.util.List;

public class ZmStudioEffectFragment
    extends ZmAbsVideoEffectsFragment {

  public static final String TAG = "ZmStudioEffectFragment";

  @Override
  public String onGetName() {
    return TAG;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mRecyclerView != null) {
      GridLayoutManager manager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
      manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          List<ConfFaceMakeupItem> data = ZmStudioEffectMgr.getInstance().getItemData();
          // Positions past the end of the shared list get one cell instead of indexing out of
          // range; with 3 items, position 3 gets span 1.
          if (position >= data.size()) {
            return 1;
          }
          // title items take the whole row
          return data.get(position).isTitle() ? 5 : 1;
        }
      });
      mRecyclerView.setLayoutManager(manager);
    }
  }

  public static ZmStudioEffectFragment newInstance(){
    return new ZmStudioEffectFragment();
  }

}
