/*
 * Builds a bottom sheet's content from a subclass's layout and adapter, and sends taps on its
 * menuList to onActionClick. Subclasses fill mMenuAdapter in initDataSet, which runs before the
 * adapter is attached. Returning true from onActionClick closes the sheet.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.proguard.VideoMenuItem;
import us.zoom.videomeetings.R;

/**
 * A bottom sheet of actions: the subclass's layout (onGetlayout) with its action list (menuList)
 * showing the subclass's adapter (initDataSet); a tapped action is taken by onActionClick, and
 * the sheet closes when that says so.
 */
public abstract class ZmBaseActionSheet extends ZMBaseBottomSheetFragment {
    /**
     * Set by subclasses, normally in initDataSet. While it is null, onGetContentView attaches no
     * adapter.
     */
    public ZmBaseActionSheetAdapter<VideoMenuItem> mMenuAdapter;

    public abstract int onGetlayout();

    public abstract void initDataSet();

    public abstract boolean onActionClick(VideoMenuItem item);

    public abstract void setData(Context context);

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(onGetlayout(), container, false);
        RecyclerView menuList = view.findViewById(R.id.menuList);
        // Must run before the null check below, since this is where mMenuAdapter gets its value.
        initDataSet();
        // A layout without menuList, or a null adapter, still returns the view, just with no
        // action list.
        if (menuList != null && mMenuAdapter != null) {
            mMenuAdapter.setOnRecyclerViewListener(new BaseRecyclerViewAdapter.OnRecyclerViewListener() {
                @Override
                public void onItemClick(View v, int position) {
                    VideoMenuItem item = mMenuAdapter.getItem(position);
                    // A null item for the position is ignored, and false from onActionClick leaves
                    // the sheet open.
                    if (item != null && onActionClick(item)) {
                        dismiss();
                    }
                }

                @Override
                public boolean onItemLongClick(View v, int position) {
                    // Long presses are not handled.
                    return false;
                }
            });
            menuList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            menuList.setAdapter(mMenuAdapter);
        }
        return view;
    }
}
