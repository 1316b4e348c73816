package com.belrozo.videobox.confapp.meeting.videoeffects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventTaskManager;
import us.zoom.videomeetings.R;

/**
 * A tab of the video effects screen: its items in a list (mRecyclerView; the tab gives it its
 * layout manager and adapter), set on the screen's preview of this client's video. The effects'
 * items are loaded from the engine as the screen's first tab is made. Actions pushed to its event task
 * manager run while it is resumed.
 */
public abstract class ZmAbsVideoEffectsFragment extends ZMFragment implements IUIElement {
    public RecyclerView mRecyclerView;
    private final EventTaskManager mEventTaskManager = new EventTaskManager(this);

    public abstract String onGetName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmVideoEffectsMgr.getInstance().init(requireActivity());
        View view = inflater.inflate(R.layout.zm_video_effects_items, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZmVideoEffectsMgr.getInstance().mShownTabs.add(this);
    }

    @Override
    public void onDestroyView() {
        ZmVideoEffectsMgr.getInstance().mShownTabs.remove(this);
        super.onDestroyView();
    }

    /** The screen's preview of this client's video, or null off the screen. */
    @Nullable
    public ZmSingleRenderView getVideoView() {
        FragmentActivity activity = getActivity();
        return activity instanceof VideoEffectsActivity ? ((VideoEffectsActivity) activity).getVideoView() : null;
    }

    /** The list shows its items again (what is selected, downloading or removable). */
    public void refreshItems() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return mEventTaskManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        mEventTaskManager.setActive(true);
    }

    @Override
    public void onPause() {
        mEventTaskManager.setActive(false);
        super.onPause();
    }
}
