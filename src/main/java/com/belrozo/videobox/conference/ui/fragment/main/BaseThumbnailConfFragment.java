/*
 * Binds a thumbnail render view from the layout to a ThumbnailViewProxy and keeps them in step
 * with pause, resume, picture-in-picture changes and GR mode. onViewCreated wires the click
 * listener before the base class calls registerUIs. registerUIs attaches the view to the proxy and
 * gives uiProxyListener the proxy and this fragment as host, and unRegisterUIs undoes this in
 * onDestroyView. Resume and PiP changes run checkPipMode, which either hides the view in GR mode
 * or lets the proxy observe the lifecycle. uiProxyListener forwards content, user-list, layout and
 * state callbacks to the proxy, and drops video updates in GR mode.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.ConfGrStateManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.ThumbnailViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ExtendedUiCallback;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.RenderOperation;
import us.zoom.proguard.ViewProxyListener;
import us.zoom.videomeetings.R;

/**
 * Base fragment that hosts a thumbnail render view and relays the UI callbacks to its
 * render view proxy.
 */
public abstract class BaseThumbnailConfFragment extends BaseMainConfFragment {

    /**
     * Null until onViewCreated looks it up; every other method except onViewCreated checks it
     * before use.
     */
    @Nullable
    public ZmThumbnailRenderView thumbnailRenderView;

    /**
     * A single proxy, named with the subclass tag, is shared by the lifecycle methods and
     * uiProxyListener.
     */
    public ThumbnailViewProxy<ZmThumbnailRenderView> renderViewProxy = new ThumbnailViewProxy<>(getTAG());

    public BaseThumbnailConfFragment() {
        super();
    }

    /**
     * Sets the width and height of the preview of the thumbnail view.
     *
     * @param width  the width of the preview
     * @param height the height of the preview
     */
    public void setRenderSize(int width, int height) {
        // Before the view is found the size is dropped, not stored for later.
        if (thumbnailRenderView != null) {
            thumbnailRenderView.setRenderSize(width, height);
        }
    }

    /**
     * Called when the thumbnail view area is clicked. Sub-class needs to implement its own response.
     */
    public abstract void onThumbnailClicked();

    /**
     * Consulted in two places: it suppresses clicks while in GR, and onStateChanged uses it to
     * decide whether to release the view.
     */
    public abstract boolean shouldReleaseView();

    public abstract void onPipLayoutChanged();

    /**
     * Called when the thumbnail view is clicked. Calls onThumbnailClicked() unless the view should
     * be released while in GR.
     */
    public ZmBaseThumbnailRenderView.ThumbnailClickListener thumbnailClickListener = new ZmBaseThumbnailRenderView.ThumbnailClickListener() {

        @Override
        public void onClick() {
            ZMLog.d(getTAG(), "onClick: ");
            // A click is ignored only when both conditions hold: with shouldReleaseView true and
            // isInGR true it is dropped, and if either is false onThumbnailClicked runs.
            if (!shouldReleaseView() || !ConfInstMgr.getInstance().isInGR()) {
                onThumbnailClicked();
            }
        }
    };

    @Override
    public void onRealPause() {
        // The base class removes the conf live data observers first; then the proxy is paused and
        // rendering stopped.
        super.onRealPause();
        renderViewProxy.pause();
        if (thumbnailRenderView != null) {
            thumbnailRenderView.stopRunning(false);
        }
    }

    private void checkPipMode() {
        ZMLog.d(getTAG(), "checkPipMode mResumed=%b", mResumed);
        // In GR mode rendering is paused, stopped and hidden, and INVISIBLE keeps the view's
        // layout space. Otherwise the proxy starts observing the lifecycle only if the view exists
        // and the fragment is resumed.
        if (ConfGrStateManager.getInstance().isGrMode()) {
            renderViewProxy.pause();
            if (thumbnailRenderView != null) {
                thumbnailRenderView.stopRunning(false);
                thumbnailRenderView.setVisibility(View.INVISIBLE);

            }
        } else {
            if (thumbnailRenderView != null && mResumed) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("checkPipMode");
                    // Returning here also skips onPipLayoutChanged for this call.
                    return;
                }
                renderViewProxy.observeLifecycle(activity, getViewLifecycleOwner());
            }
        }
        onPipLayoutChanged();
    }

    @Override
    public void onRealResume() {
        // The base class runs initLiveData before the PiP and GR state is checked.
        super.onRealResume();
        checkPipMode();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (thumbnailRenderView != null) {
            // Extensions follow the new PiP state before checkPipMode decides whether to show or
            // hide the view.
            renderViewProxy.setExtensionsActive(thumbnailRenderView, isInPictureInPictureMode);
        }
        checkPipMode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This lookup and the listener must come before super.onViewCreated, because the base
        // class calls registerUIs there, and registerUIs attaches this view to the proxy.
        thumbnailRenderView = view.findViewById(R.id.thumbnailRenderView);
        thumbnailRenderView.setEventListener(thumbnailClickListener);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Attaches the render view to the proxy and connects the UI proxy listener. A sub-class that
     * overrides this method should call super.registerUIs().
     */
    @Override
    public void registerUIs() {
        if (thumbnailRenderView != null) {
            // Without a view, only the listener is wired below.
            renderViewProxy.initAndAttachRenderView(thumbnailRenderView, false);
        }

        uiProxyListener.setProxy(renderViewProxy);
        uiProxyListener.setHost(this);
    }

    /**
     * Called in onDestroyView(). It
     * 1. detaches the render view proxy
     * 2. releases the thumbnail render view
     * 3. clears the UI proxy listener.
     */
    @Override
    public void unRegisterUIs() {
        ZMLog.d(getTAG(), "unRegisterUIs");
        // The proxy is detached before the view is released, and the listener is cleared last.
        renderViewProxy.detachRenderView();

        if (thumbnailRenderView != null) {
            thumbnailRenderView.release();
        }
        uiProxyListener.clear();
    }

    /**
     * Relays the UI callbacks to the render view proxy, with this fragment as host.
     */
    public ViewProxyListener<ThumbnailViewProxy<ZmThumbnailRenderView>, BaseThumbnailConfFragment> uiProxyListener = new ViewProxyListener<ThumbnailViewProxy<ZmThumbnailRenderView>, BaseThumbnailConfFragment>() {

        @Override
        public void onContentChanged() {
            ThumbnailViewProxy<ZmThumbnailRenderView> proxy = getProxy();
            if (proxy == null) {
                return;
            }
            proxy.onContentChanged();
        }

        @Override
        public void onUserVideoUpdated(int requestId, long userId, boolean force) {

            // Video updates are dropped in GR mode, matching checkPipMode, which keeps the view
            // hidden there.
            if (ConfGrStateManager.getInstance().isGrMode()) {
                return;
            }

            ThumbnailViewProxy<ZmThumbnailRenderView> proxy = getProxy();
            if (proxy == null) {
                return;
            }
            ZmThumbnailRenderView renderView = proxy.getRenderView();
            if (renderView == null) {
                ZmExceptionDumpUtils.throwNullPointException("setUserId");
                return;
            }

            // Shown again before the share mode and user update are applied, which undoes the
            // INVISIBLE set by checkPipMode or onStateChanged.
            renderView.setVisibility(View.VISIBLE);

            proxy.updateShareMode(renderView, force);

            proxy.onUserVideoUpdated(requestId, userId, force);
        }

        @Override
        public void onUserListChanged(List<RenderOperation> operationList) {
            // The proxy is used here only through its ExtendedUiCallback type.
            ExtendedUiCallback uiCallback = getProxy();
            if (uiCallback == null) {
                return;
            }
            uiCallback.onUserListChanged(operationList);
        }

        @Override
        public void onStateChanged(boolean disposable) {
            ThumbnailViewProxy<ZmThumbnailRenderView> proxy = getProxy();
            BaseThumbnailConfFragment host = getHost();
            // Both the proxy and the host are required; if either is missing the state change is
            // not forwarded.
            if (proxy == null || host == null) {
                return;
            }
            proxy.onStateChanged(disposable);

            ZmThumbnailRenderView renderView = proxy.getRenderView();
            if (renderView == null) {
                return;
            }

            // Release depends on the host, but the view is hidden whenever the proxy has one.
            if (host.shouldReleaseView()) {
                renderView.release();
            }
            renderView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onLayoutChanged() {
            ExtendedUiCallback uiCallback = getProxy();
            if (uiCallback == null) {
                return;
            }
            uiCallback.onLayoutChanged();
        }
    };
}
