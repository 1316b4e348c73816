package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.BaseConfContainer;

import us.zoom.proguard.ContainerEnv;
import us.zoom.videomeetings.R;

/**
 * Puts the panels over the meeting's content up and down by their layout: switchContainer with a
 * context puts the layout's panel up (once) in the view group its subclass gives for the layout,
 * switchContainer without one takes it down. Each layout served is registered with the id its
 * panel's view gets.
 */
public abstract class ContainerViewGroupFactory implements ContainerEnv {
    public final SparseIntArray registeredLayouts = new SparseIntArray();
    public final SparseArray<ContentContainer> containers = new SparseArray<>();
    /** Whether this client is in the meeting as a companion (a second device, without audio or video). */
    public boolean companionMode;

    public ContainerViewGroupFactory() {
        registeredLayouts.put(R.layout.zm_dynamic_fecc_panel, R.id.dynamicFeccPanel);
        registeredLayouts.put(R.layout.zm_dynamic_rc_float_panel, R.id.dynamicRcFloatPanel);
        registeredLayouts.put(R.layout.zm_dynamic_rc_mouse, R.id.dynamicRcMousePanel);
        registeredLayouts.put(R.layout.zm_dynamic_view_share_state_panel, R.id.dynamicShareStatePanel);
        registeredLayouts.put(R.layout.zm_conf_state_companion_mode, R.id.dynamicCompanionPanel);
        registeredLayouts.put(R.layout.zm_dynamic_view_device_test_state_panel, R.id.dynamicDeviceTestPanel);
        DynamicLayoutLoader.register(this);
    }

    public abstract String getName();

    /** The view group the panel of this layout goes into, or null when the layout is not served. */
    @Nullable
    public abstract ViewGroup getViewGroup(int layoutResId);

    private ContentContainer createContainer(int layoutId) {
        if (layoutId == R.layout.zm_dynamic_fecc_panel) {
            return new FeccContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_rc_float_panel) {
            return new RcFloatContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_rc_mouse) {
            return new RcMouseContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_view_share_state_panel) {
            return new ShareTitleContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_view_device_test_state_panel) {
            return new DeviceTestContainer(this);
        }
        return new ContentContainer(this);
    }

    /** Puts the layout's panel up, once. */
    public void switchContainer(@Nullable Context context, int layoutId) {
        if (context == null || containers.get(layoutId) != null) {
            return;
        }
        ViewGroup parent = getViewGroup(layoutId);
        if (parent == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        view.setId(registeredLayouts.get(layoutId));
        parent.addView(view);
        ContentContainer container = createContainer(layoutId);
        containers.put(layoutId, container);
        container.attach((ViewGroup) view, layoutId);
    }

    /** Takes the layout's panel down, if it is up. */
    public void switchContainer(int layoutId) {
        ContentContainer container = containers.get(layoutId);
        if (container == null) {
            return;
        }
        containers.remove(layoutId);
        container.release();
        View view = container.contentView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Nullable
    public BaseConfContainer getContainer(int layoutId) {
        return containers.get(layoutId);
    }

    public void setCompanionMode(boolean isCompanionModeOn) {
        companionMode = isCompanionModeOn;
    }

    /** Takes every panel down; the factory serves no more. */
    public void release() {
        while (containers.size() > 0) {
            switchContainer(containers.keyAt(0));
        }
        DynamicLayoutLoader.unregister(this);
    }
}
