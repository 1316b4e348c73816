/*
 * Holds the view a page renders into and carries the page's lifecycle to it. resume first drops
 * the observers it had, then registers them again through startListener, and only then starts
 * rendering. pause drops the observers and stops rendering without destroying. Observers sit in
 * ObserverRegistry, so unregisterObservers removes them all with one call, and release also
 * forgets the view. Events from a thumbnail view reach the attached view's single unit through the
 * delegate. The hooks startListener, startRender, stopRender and refreshRunning do nothing here
 * and are left for subclasses.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnitMessageConsumer;
import com.belrozo.videobox.confapp.meeting.scene.ZmAbsRenderView;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.util.AppMiscUtils;

import java.util.List;

import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.IThumbnailRenderView;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderOperation;

/**
 * Drives a render view for a page: the view it is attached to, the meeting events it observes
 * while the page runs (held in ObserverRegistry and dropped together), and rendering started and
 * stopped with the page. Subclasses say what they observe (startListener) and how they render.
 */
public abstract class RenderViewProxyHandler<T extends ZmAbsRenderView> {
    public final String tag;
    public T renderView;
    public FragmentActivity activity;
    public boolean enabled = true;
    public boolean inPictureInPictureMode;
    /** The observers this proxy added, removed together. */
    public final ConfAppIconLiveData ObserverRegistry = new ConfAppIconLiveData();
    /**
     * Created once per handler, so getDelegate returns the same forwarder every time. It looks the
     * unit up at each event, so a view attached later is still reached.
     */
    private final IThumbnailRenderView delegate = new UnitDelegate();

    public RenderViewProxyHandler(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public T getRenderView() {
        return renderView;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void attachRenderView(T view) {
        renderView = view;
    }

    public void detachRenderView() {
        renderView = null;
    }

    public void attachView(T view) {
        attachRenderView(view);
    }

    /** Observes what the view shows while the page runs. */
    public void startListener(FragmentActivity activity, LifecycleOwner owner) {
    }

    public void registerObservers(ComponentActivity activity, LifecycleOwner owner) {
        // The cast needs a FragmentActivity; any other ComponentActivity throws ClassCastException
        // here. The activity is stored before startListener runs, so a subclass can read it
        // through getActivity.
        this.activity = (FragmentActivity) activity;
        startListener(this.activity, owner);
    }

    public void unregisterObservers() {
        ObserverRegistry.removeAllObservers();
    }

    /** The page runs again: it observes anew. */
    public void observeLifecycle(FragmentActivity activity, LifecycleOwner owner) {
        // Dropping first means observers from an earlier registration do not stay alongside the
        // new ones.
        unregisterObservers();
        registerObservers(activity, owner);
    }

    public void resume(FragmentActivity activity, LifecycleOwner owner) {
        // Observers are set up before startRender, and pause undoes the same pair in turn.
        observeLifecycle(activity, owner);
        startRender();
    }

    public void pause() {
        unregisterObservers();
        // Passing false stops rendering without destroying, which keeps the view for a later
        // resume. Only onStateChanged passes a destroy flag taken from its caller.
        stopRender(false);
    }

    public void onPause() {
        pause();
    }

    public void onDestroyView() {
        unregisterObservers();
    }

    public void release() {
        // Observers are removed before the view is forgotten. After this getRenderUnit returns
        // null, so delegated events and render operations are skipped.
        unregisterObservers();
        detachRenderView();
    }

    public void setInPictureInPictureMode(boolean inPictureInPictureMode) {
        this.inPictureInPictureMode = inPictureInPictureMode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void startRender() {
    }

    public void stopRender(boolean destroy) {
    }

    public void stopRendering() {
        stopRender(false);
    }

    /** Restarts the view on what it shows. */
    public void refreshRunning() {
    }

    public void restartRendering() {
        refreshRunning();
    }

    /** The unit of a single-unit view; null for others or without one. */
    public IZmRenderUnit getRenderUnit() {
        // Only a ZmSingleRenderView has one unit to hand out. A null renderView also fails the
        // instanceof test and gives null.
        return renderView instanceof ZmSingleRenderView ? ((ZmSingleRenderView) renderView).getRenderingUnit() : null;
    }

    public IZmRenderUnitMessageConsumer getRenderUnitMessageConsumer() {
        return getRenderUnit();
    }

    public long getRenderInfo() {
        IZmRenderUnit unit = getRenderUnit();
        // 0 stands for no unit, for example when no view is attached, so a caller cannot tell it
        // apart from a unit that reports 0.
        return unit == null ? 0 : unit.getRenderInfo();
    }

    public void runRenderOperations(List<RenderOperation> operations) {
        IZmRenderUnit unit = getRenderUnit();
        // With no unit the whole list is dropped rather than queued. Otherwise the operations run
        // in list order on the one unit, and an empty list does nothing.
        if (unit != null) {
            for (RenderOperation operation : operations) {
                operation.run(unit);
            }
        }
    }

    public void onContentChanged() {
        refreshRunning();
    }

    public void onUserListChanged(List<RenderOperation> operations) {
        runRenderOperations(operations);
    }

    /** The page's state changed: the view stops (released for good when disposable). */
    public void onStateChanged(boolean disposable) {
        // When disposable is true it is passed to stopRender as its destroy flag.
        stopRender(disposable);
    }

    public void onLayoutChanged() {
        // Only single-unit views refresh their layout; for any other view this does nothing.
        if (renderView instanceof ZmSingleRenderView) {
            ((ZmSingleRenderView) renderView).refreshLayout();
        }
    }

    public void onActiveVideoChanged(RaiseHandData data) {
        refreshRunning();
    }

    public void stop() {
        stopRender(false);
    }

    /** Takes the thumbnail view's events for the unit it renders with. */
    public IThumbnailRenderView getDelegate() {
        return delegate;
    }

    /** Hands the thumbnail view's events to its unit. */
    private class UnitDelegate implements IThumbnailRenderView {
        private void toUnit(UnitCall call) {
            // The unit is looked up again for each forwarded event, and when there is none the
            // event is dropped.
            IZmRenderUnit unit = getRenderUnit();
            if (unit != null) {
                call.run(unit);
            }
        }

        @Override
        public void onVideoFocusModeWhitelistChanged() {
            toUnit(IZmRenderUnitMessageConsumer::onVideoFocusModeWhitelistChanged);
        }

        @Override
        public void onConfCmd185() {
            toUnit(IZmRenderUnitMessageConsumer::onWatermarkStatusChanged);
        }

        @Override
        public void onConfCmd144() {
            toUnit(IZmRenderUnitMessageConsumer::onAvatarPermissionChanged);
        }

        @Override
        public void onPtCommonEvent3() {
            // The aspect mode is read from AppMiscUtils when the event arrives and pushed to the
            // unit.
            toUnit(unit -> unit.setAspectMode(AppMiscUtils.getVideoAspectMode()));
        }

        @Override
        public void onUpdateView() {
            // This goes through refreshRunning instead of the unit, so it needs no unit, and a
            // subclass's override runs even for a multi-unit view.
            refreshRunning();
        }

        @Override
        public void onSpotlightStatusChanged() {
            toUnit(IZmRenderUnitMessageConsumer::onSpotlightStatusChanged);
        }

        @Override
        public void onUsersStatus15Or16(AudioStatusEvent event) {
            toUnit(unit -> unit.onPictureReady(event));
        }

        @Override
        public void onUsersStatus17(AudioStatusEvent event) {
            toUnit(unit -> unit.onNetworkStatusChanged(event));
        }

        @Override
        public void onUsersStatus10Or83(AudioStatusEvent event) {
            toUnit(unit -> unit.onAudioStatusChanged(event));
        }

        @Override
        public void onUsersStatus5(AudioStatusEvent event) {
            toUnit(unit -> unit.onVideoStatusChanged(event));
        }

        @Override
        public void onUserStatus46(RaiseHandData data) {
            toUnit(unit -> unit.onNameChanged(data));
        }

        @Override
        public void onRaiseHandData(RaiseHandData data) {
            toUnit(unit -> unit.onAudioStatusChanged());
        }

        @Override
        public void onUserStatus98(RaiseHandData data) {
            toUnit(unit -> unit.onNameTagChanged(data));
        }

        @Override
        public void onUserStatus11() {
            // Routed through onLayoutChanged, so it acts on the view itself rather than on its
            // unit.
            onLayoutChanged();
        }

        @Override
        public void onSwitchCamera(boolean beforeSwitch) {
            // beforeSwitch chooses which of the two camera callbacks the unit receives.
            toUnit(beforeSwitch ? IZmRenderUnitMessageConsumer::onBeforeSwitchCamera : IZmRenderUnitMessageConsumer::onAfterSwitchCamera);
        }

        @Override
        public void onRefreshView() {
            refreshRunning();
        }
    }

    /**
     * Lets each event name a single unit method, either as a method reference or as a lambda that
     * closes over the event data.
     */
    private interface UnitCall {
        void run(IZmRenderUnit unit);
    }
}
