package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.BaseConfContainer;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ParentContainer;

/**
 * A panel over the meeting's content (far-end camera control, remote control, the share's title,
 * the device test, companion mode): its holder puts the panel's layout into the content's view
 * group and attaches it (attach, then onViewCreated with the layout); release lets it go.
 */
public class ContentContainer extends BaseConfContainer {
    @Nullable
    public final ParentContainer parent;
    /** The view group over the meeting's content that holds the panel. */
    @Nullable
    public ViewGroup parentView;
    /** The panel's own view. */
    @Nullable
    public ViewGroup contentView;
    @Nullable
    public WeakReference<ZMActivity> activityRef;
    /** Between onViewCreated and release. */
    public boolean isViewCreated;

    public ContentContainer(@Nullable ParentContainer parent) {
        this.parent = parent;
    }

    /** The panel's view (of this layout) is up: it is bound, then its views are looked up. */
    public void attach(@NonNull ViewGroup container, int layoutId) {
        attach(container);
        onViewCreated(container, layoutId);
    }

    @Override
    public void attach(@NonNull ViewGroup container) {
        super.attach(container);
        contentView = container;
        parentView = parent == null ? null : parent.getContainerView();
        activityRef = new WeakReference<>(getActivity());
    }

    public void onViewCreated(@NonNull ViewGroup containerView, int layoutStubId) {
        isViewCreated = true;
    }

    /** A floating panel follows the screen (a panel that does not float ignores it). */
    public void setFloatVisible(boolean visible) {
    }

    @Override
    public void release() {
        isViewCreated = false;
        super.release();
    }
}
