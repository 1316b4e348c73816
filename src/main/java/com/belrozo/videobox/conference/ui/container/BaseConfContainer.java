package com.belrozo.videobox.conference.ui.container;

import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.WindowInsetsInfo;
import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * A panel of the meeting screen over a part of its layout: init (or bindViews) binds it to its
 * root view, onInitView (or the subclass's bindViews) looks up its views, refreshViews and
 * updateButtonVisibility update them, release lets them go.
 */
public class BaseConfContainer {
    public ViewGroup rootView;
    /** Set once the views are bound, cleared by release. */
    public boolean initialized;
    /** The meeting activity the panel was initialised in; null before init. */
    public ZMActivity host;
    /** Binds the panel's observers to the meeting's live data. */
    public final LiveDataBinder liveDataHelper = new LiveDataBinder();
    /** Between init and onDestroy. */
    public boolean attached;

    public String getTag() {
        return getContainerName();
    }

    public String getLogTag() {
        return getTag();
    }

    public String getContainerName() {
        return getClass().getSimpleName();
    }

    public void refreshViews() {
    }

    public void updateButtonVisibility() {
    }

    public void bindViews(ViewGroup parent) {
        rootView = parent;
        initialized = true;
    }

    public void release() {
        initialized = false;
    }

    public void init(@NonNull ViewGroup container) {
        rootView = container;
        initialized = true;
        host = getActivity();
        attached = true;
        onInitView(container);
    }

    public void initView(@NonNull ViewGroup container) {
        init(container);
    }

    /** The panel's root view is in the screen: it binds it and starts following the meeting. */
    public void onContainerAttached(@NonNull ViewGroup container) {
        init(container);
    }

    /** A panel over the meeting's content is put on its view: it binds it. */
    public void attach(@NonNull ViewGroup container) {
        init(container);
    }

    /** The name a panel over the meeting's content goes by. */
    @NonNull
    public String getContainerId() {
        return getTag();
    }

    /** A panel over the meeting's content is shown, after it was put up. */
    public void onEnter() {
    }

    /** The panel shows again: it re-reads the meeting's state. */
    public void onResume() {
    }

    public void onDestroyView() {
        release();
    }

    public void onInitView(@NonNull ViewGroup container) {
    }

    /** The meeting activity showing this panel, or null before init. */
    public ZMActivity getActivity() {
        android.app.Activity activity = ZmUIUtils.getActivityFromView(rootView);
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }

    /** A key the meeting activity hands on; false leaves it to the activity. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** The meeting activity is destroyed. */
    public void onDestroy() {
        attached = false;
    }

    /** The window's insets changed; a container with views at the screen's edges keeps clear of them. */
    public void applyWindowInsets(WindowInsetsInfo insets) {
    }

    /** Refreshes all that the container shows (after the screen's configuration changed). */
    public void refreshAll() {
        refreshViews();
    }
}
