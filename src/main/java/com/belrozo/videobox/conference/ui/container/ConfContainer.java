package com.belrozo.videobox.conference.ui.container;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicContainer;

import us.zoom.proguard.DynamicContainerHost;

/**
 * Puts optional panels of the meeting screen up and down by their layout: show inflates the
 * layout into the view group its subclass gives for it and makes the panel's container over it,
 * hide releases the container and takes its view out. Each layout is mapped to the id of its
 * root view (initLayoutIdMap); a layout without an id is not served.
 */
public abstract class ConfContainer implements DynamicContainerHost {
    /** Layout id to the id of the panel's root view. */
    public final SparseIntArray layoutViewIds = new SparseIntArray();
    /** Layout id to the container of each panel that is up. */
    public final SparseArray<DynamicContainer> dynamicContainers = new SparseArray<>();

    public ConfContainer() {
        initLayoutIdMap();
    }

    public abstract void initLayoutIdMap();

    @Nullable
    public abstract DynamicContainer createContainer(int layoutId);

    /** The view group that holds every panel. */
    @Nullable
    public abstract ViewGroup getContainerView();

    /** The view group the panel of this layout goes into, or null when the layout is not served. */
    @Nullable
    public abstract ViewGroup getViewGroup(int layoutId);

    public String getFactoryName() {
        return getClass().getSimpleName();
    }

    public String getTag() {
        return getFactoryName();
    }

    /** The panels that are up changed. */
    public void onDynamicContainersChanged() {
    }

    @Nullable
    public BaseConfContainer getContainer(int layoutId) {
        return dynamicContainers.get(layoutId);
    }

    /** Puts the layout's panel up, once; returns its root view, or null when it can't be shown. */
    @Nullable
    public View show(@Nullable Context context, int layoutId) {
        ViewGroup parent = getViewGroup(layoutId);
        if (parent == null) {
            return null;
        }
        int viewId = layoutViewIds.get(layoutId);
        DynamicContainer container = dynamicContainers.get(layoutId);
        if (container != null) {
            return parent.findViewById(viewId);
        }
        if (context == null) {
            return null;
        }
        container = createContainer(layoutId);
        if (container == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        view.setId(viewId);
        parent.addView(view);
        container.initView((ViewGroup) view);
        dynamicContainers.put(layoutId, container);
        onDynamicContainersChanged();
        return view;
    }

    /** Takes the layout's panel down, if it is up. */
    public void hide(int layoutId) {
        DynamicContainer container = dynamicContainers.get(layoutId);
        if (container == null) {
            return;
        }
        dynamicContainers.remove(layoutId);
        removePanel(layoutId, container);
        onDynamicContainersChanged();
    }

    /** Takes every panel down. */
    public void release() {
        for (int i = dynamicContainers.size() - 1; i >= 0; i--) {
            removePanel(dynamicContainers.keyAt(i), dynamicContainers.valueAt(i));
        }
        dynamicContainers.clear();
    }

    private void removePanel(int layoutId, DynamicContainer container) {
        container.release();
        ViewGroup parent = getViewGroup(layoutId);
        View view = parent == null ? null : parent.findViewById(layoutViewIds.get(layoutId));
        if (view != null) {
            parent.removeView(view);
        }
    }
}
