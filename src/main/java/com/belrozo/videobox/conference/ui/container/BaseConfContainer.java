package com.belrozo.videobox.conference.ui.container;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * A panel of the meeting screen over a part of its layout: init binds it to its root view,
 * onInitView looks up its views, refreshViews updates them.
 */
public abstract class BaseConfContainer {
    public ViewGroup rootView;

    public abstract String getTag();

    public abstract void refreshViews();

    public void init(@NonNull ViewGroup container) {
        rootView = container;
        onInitView(container);
    }

    public void onInitView(@NonNull ViewGroup container) {
    }

    /** The meeting activity showing this panel, or null before init. */
    public ZMActivity getActivity() {
        android.app.Activity activity = ZmUIUtils.getActivityFromView(rootView);
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }
}
