/*
 * Drives one thumbnail render view that shows either a user's video or a share by delegating to
 * one of two owned handlers, userVideoHandler or shareHandler. The isShare field picks the handler
 * for render start, stop and operations, while attachRenderView and startListener read the view's
 * own isShowShare flag. initAndAttachRenderView and updateShareMode set both flags together so the
 * two choices agree. A view must be attached before startListener runs, because startListener
 * reads it, and detach and release always reach both handlers.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.RenderViewProxyHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ExtendedUiCallback;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderOperation;

public class ThumbnailViewProxy<T extends ZmBaseThumbnailRenderView> extends RenderViewProxyHandler
        <T> implements
        ExtendedUiCallback {
    /**
     * getTag returns this constant, so log lines use it instead of the tag passed to the
     * constructor.
     */
    public static final String TAG = "ZmTumbnailViewProxy";
    public com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ThumbnailVideoHandler userVideoHandler =
            new com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ThumbnailVideoHandler(
            "ZmUserVideoViewHandlerZmTumbnailViewProxy");
    public com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserShareHandler shareHandler =
            new com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserShareHandler("ZmUserShareViewHandlerZmTumbnailViewProxy");

    /**
     * This flag selects the delegate in runRenderOperations, stopRender and startRender. It starts
     * false, so the video handler is used until a share mode is set.
     */
    public boolean isShare;

    public ThumbnailViewProxy(String tag) {
        super(tag);
        isShare = false;
    }

    private void registerLiveDataObservers(
            FragmentActivity fragmentActivityHost,
            LifecycleOwner lifecycleOwnerHost) {
        HashMap<ZmConfLiveDataType, Observer> liveDataObserverHashMap = new HashMap<>();
        // The observer for toolbar visibility and the one for fold status do the same thing: any
        // non-null value makes the view recompute its location with updateLocation(false, 0, 0),
        // and the Boolean's content is ignored.
        liveDataObserverHashMap.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                if (visible == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                T zmBaseThumbnailRenderView = getRenderView();
                if (zmBaseThumbnailRenderView != null) {
                    zmBaseThumbnailRenderView.updateLocation(false, 0, 0);
                }
            }
        });
        liveDataObserverHashMap.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                if (visible == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                T zmBaseThumbnailRenderView = getRenderView();
                if (zmBaseThumbnailRenderView != null) {
                    zmBaseThumbnailRenderView.updateLocation(false, 0, 0);
                }
            }
        });
        ObserverRegistry.addObservers(fragmentActivityHost, lifecycleOwnerHost, liveDataObserverHashMap);
    }

    @Override
    public void refreshRunning() {
        // The cast assumes that the attached view is a ZmThumbnailRenderView. Stopping and then
        // starting with the view's own instance type and user id restarts rendering for the same
        // user.
        ZmThumbnailRenderView zmBaseThumbnailRenderView = (ZmThumbnailRenderView) getRenderView();
        if (zmBaseThumbnailRenderView != null) {
            zmBaseThumbnailRenderView.stopRunning();
            zmBaseThumbnailRenderView.startRunning(zmBaseThumbnailRenderView.getConfInstType(), zmBaseThumbnailRenderView.getUserId());
        }
    }

    @Override
    public void onUserVideoUpdated(int vid, long userId, boolean isSharing) {
        ZMLog.d(getTag(), "setUserId isShare=%b", isSharing);
        if (isSharing) {
            shareHandler.setUser(new RaiseHandData(vid, userId));
        } else {
            userVideoHandler.setUser(new RaiseHandData(vid, userId));
        }
    }

    /**
     * The base class attaches first, and then exactly one handler gets the view, chosen by
     * view.isShowShare(); the other handler is not given this view.
     */
    @Override
    public void attachRenderView(T view) {
        super.attachRenderView(view);
        ZMLog.d(getTag(), "attachRenderView isShare=%b", view.isShowShare());
        (view.isShowShare() ? shareHandler : userVideoHandler).attachRenderView(view);
    }

    /**
     * The order matters: init runs first, then both share flags are set, and then attachRenderView
     * reads isShowShare to pick the handler.
     */
    public void initAndAttachRenderView(T view, boolean isShare) {
        ZMLog.d(getTag(), "initAndattachRenderView isShare=%b", isShare);
        view.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Thumbnail, true, true);
        this.isShare = isShare;
        view.setShowShare(isShare);
        attachRenderView(view);
    }
    @Override
    public void startListener(FragmentActivity fragmentActivityHost, LifecycleOwner lifecycleOwnerHost) {
        // Without an attached view the null is reported and no listener is registered. Otherwise
        // one handler starts listening, followed by this proxy's own live-data observers.
        ZmBaseThumbnailRenderView threnderView = getRenderView();
        if (threnderView == null) {
            ZmExceptionDumpUtils.throwNullPointException("startListener");
            return;
        }
        if (threnderView.isShowShare()) {
            shareHandler.startListener(fragmentActivityHost, lifecycleOwnerHost);
        } else {
            userVideoHandler.startListener(fragmentActivityHost, lifecycleOwnerHost);
        }
        registerLiveDataObservers(fragmentActivityHost, lifecycleOwnerHost);
    }


    @Override
    public void runRenderOperations(List<RenderOperation> operations) {
        if (isShare) {
            shareHandler.runRenderOperations(operations);
        } else {
            userVideoHandler.runRenderOperations(operations);
        }
    }

    @Override public void stopRender(boolean destroy) {
        ZMLog.d(getTag(), "stopRender isShare=%b", isShare);
        if (isShare) {
            shareHandler.stopRender(destroy);
        } else {
            userVideoHandler.stopRender(destroy);
        }
    }

    @Override
    public void startRender() {
        if (isShare) {
            shareHandler.startRender();
        } else {
            userVideoHandler.startRender();
        }
    }

    /**
     * Like the gallery proxy, this inverts the flag, and it does nothing when the view has no
     * rendering unit.
     */
    public void setExtensionsActive(T renderView, boolean active) {
        IZmRenderUnit renderUnit = renderView.getRenderingUnit();
        if (renderUnit == null) {
            return;
        }
        renderUnit.startOrStopExtensions(!active);
    }
    /**
     * A mode change, for example false to true, releases the view, re-initialises it, sets both
     * flags and reattaches it so the share handler takes it. Independently of any mode change, the
     * view is initialised again if it still reports needInit.
     */
    public void updateShareMode(T view, boolean isShare) {
        if (isShare != this.isShare) {
            view.release();
            view.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Thumbnail, true, true);
            this.isShare = isShare;
            view.setShowShare(isShare);
            attachRenderView(view);
        }
        if (view.needInit()) {
            view.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Thumbnail, true, true);
        }
    }

    @Override
    public void detachRenderView() {
        // The share flag is read before super.detachRenderView and is used only for the log line.
        // Both handlers are then detached, whichever one held the view.
        boolean isShare = !(getRenderView() == null) && getRenderView().isShowShare();
        super.detachRenderView();
        ZMLog.d(getTag(), "dettachRenderView isShare=%b", isShare);
        shareHandler.detachRenderView();
        userVideoHandler.detachRenderView();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void release() {
        // The base class is released first, then both handlers, regardless of the current mode.
        super.release();
        userVideoHandler.release();
        shareHandler.release();
    }


    public com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ThumbnailVideoHandler getUserVideoHandler() {
        return userVideoHandler;
    }
}
