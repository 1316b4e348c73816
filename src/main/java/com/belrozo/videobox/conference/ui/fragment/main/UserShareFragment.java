/*
 * Shows a shared screen and the active user's video in the conference main scene, and links both
 * render views to the activity's SceneModel. onViewCreated looks up the views and installs gesture
 * handlers that pass taps, double taps, drags and long presses to SceneModel; a tap it does not
 * handle calls switchToolbar instead. registerUIs initializes the render views, attaches them to
 * two render proxies, and registers the nested VideoUiListener and ShareUiListener with
 * SceneModel's ConfUiRegistry, and unRegisterUIs undoes this. The listeners reach the views only
 * through their proxy and check each step for null. Live-data and command observers ask the scene
 * to refresh, and pause and resume stop and restart the proxies' observers.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import static us.zoom.androidlib.utils.ZmExceptionDumpUtils.throwNullPointException;

import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.share.ZmNewShareView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.SceneInfoModel;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.ActiveUserVideoViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.UserShareViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ConfUiCallback;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ActiveVideoCallback;
import us.zoom.proguard.ConfUiRegistry;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderOperation;
import us.zoom.proguard.ShareCallback;
import us.zoom.proguard.ShareHandlerBase;
import us.zoom.proguard.VideoHandlerBase;
import us.zoom.videomeetings.R;

public class UserShareFragment extends BaseThumbnailConfFragment implements View.OnClickListener {
    /**
     * Used as the log tag, handed to both render proxies at construction, and returned by getTAG.
     */
    public static final String TAG = "ZmUserShareFragment";

    /**
     * Created once per fragment instance. registerUIs attaches shareVideoView to it,
     * ShareUiListener reaches the share view only through it, and pause and resume unregister and
     * register its observers.
     */
    public UserShareViewProxy<ZmUserShareView> shareRenderProxy = new UserShareViewProxy<>(TAG);

    /**
     * Video counterpart of shareRenderProxy: it is bound to activeUserVideoView in registerUIs and
     * used by VideoUiListener for every video operation.
     */
    public ActiveUserVideoViewProxy<ZmActiveUserVideoView> videoRenderProxy = new ActiveUserVideoViewProxy<>(TAG);
    
    /**
     * 是否正在与缩略画质交换画面
     */
    public boolean swapped = false;

    /**
     * Assigned from the inflated layout in onViewCreated. Each view field may be null after
     * findViewById, so every use below checks it first.
     */
    public ZmActiveUserVideoView activeUserVideoView;

    public ZmUserShareView shareVideoView;
    public ZmNewShareView newShareView;

    /**
     * Created once and reused. registerUIs registers both listeners and then gives them their
     * proxy and this fragment, and unRegisterUIs unregisters everything and releases them.
     */
    public VideoUiListener videoUiListener = new VideoUiListener();
    public ShareUiListener shareUiListener = new ShareUiListener();

    /**
     * Sets an empty argument bundle; the fragment reads no arguments in the code shown.
     */
    public static UserShareFragment newInstance() {
        Bundle args = new Bundle();

        UserShareFragment fragment = new UserShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles the local swap flag first, then copies it into SceneModel. It then unregisters and
     * registers the base renderViewProxy observers again, so they attach afresh after the swap. If
     * SceneModel is missing, the method returns after the flag has flipped and leaves the
     * observers as they were.
     */
    @Override
    public void onThumbnailClicked() {
        ZMLog.d(TAG, "exchangeScene: ");
        swapped = !swapped;
        SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
        if (sceneModel == null) {
            return;
        }
        sceneModel.setSwapped(swapped);
        renderViewProxy.unregisterObservers();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throwNullPointException("onClick");
            return;
        }
        renderViewProxy.registerObservers(activity, getViewLifecycleOwner());
    }

    @Override
    public boolean shouldReleaseView() {
        return true;
    }

    /**
     * Picture-in-picture layout changes are handled only by asking SceneModel to rebuild the
     * scene; the fragment itself changes no view.
     */
    @Override
    public void onPipLayoutChanged() {
        SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
        if (sceneModel == null) {
            return;
        }
        sceneModel.refreshScene();
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    /**
     * Both observer groups are tied to the view lifecycle owner, so this must run once a view
     * exists.
     */
    @Override
    public void initLiveData() {
        registerLiveDataObservers();
        registerSizeObserver();
    }

    /**
     * Collects one observer per ZmConfLiveDataType in a map and hands the whole map to the base
     * helper in a single call. Three of the four observers only trigger refreshScene, and the
     * fourth forwards a UI event index.
     */
    private void registerLiveDataObservers() {
        HashMap<ZmConfLiveDataType, Observer> liveDataObservers = new HashMap<>();

        // The Boolean payload is ignored; any emission, including null, causes a refresh.
        liveDataObservers.put(ZmConfLiveDataType.UPDATE_UI_STATUS, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dummy) {
                SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                if (sceneModel == null) {
                    throwNullPointException("UPDATE_UI_STATUS");
                    return;
                }
                sceneModel.refreshScene();
            }
        });

        liveDataObservers.put(ZmConfLiveDataType.AUTO_MY_START_VIDEO, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean on) {
                // A null payload is reported and dropped, even though its value is not otherwise
                // read before the refresh.
                if (on == null) {
                    throwNullPointException("AUTO_MY_START_VIDEO");
                    return;
                }
                SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                if (sceneModel == null) {
                    throwNullPointException("AUTO_MY_START_VIDEO");
                    return;
                }
                sceneModel.refreshScene();
            }
        });
        // The RaiseHandData is only checked for null and is not passed on. Unlike the neighbouring
        // observers, a missing SceneModel here returns silently without a report.
        liveDataObservers.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData info) {
                if (info == null) {
                    throwNullPointException("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                if (sceneModel == null) {
                    return;
                }
                sceneModel.refreshScene();
            }
        });
        liveDataObservers.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewOptions>() {
            @Override
            public void onChanged(ConfViewOptions options) {
                if (options == null) {
                    throwNullPointException("ON_USER_UI_EVENTS");
                    return;
                }
                SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                if (sceneModel == null) {
                    throwNullPointException("ON_USER_UI_EVENTS");
                    return;
                }
                // Only options.getIndex() reaches SceneModel; the other ConfViewOptions fields are
                // not used here.
                sceneModel.handleUserUIEvent(options.getIndex());
            }
        });

        // Registered against the fragment's view lifecycle owner, so these observers stop when the
        // view is destroyed and are added again on the next initLiveData.
        mAddOrRemoveConfLiveDataImpl.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), liveDataObservers);
    }

    /**
     * Conference command observers are keyed by integer command id in a SparseArray and registered
     * through addConfCmdObservers, separately from the typed live-data map.
     */
    private void registerSizeObserver() {
        SparseArray<Observer> sizeObserversMap = new SparseArray<>();

        // 11: video data size changed command
        sizeObserversMap.put(11, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData info) {
                ZMLog.d(TAG, "onChanged() called with: value = [" + info + "]");
                if (info == null) {
                    throwNullPointException("CMD_VIDEO_DATASIZECHANGED");
                    return;
                }
                SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                if (sceneModel == null) {
                    return;
                }
                // A size change is forwarded as a bare notification; SceneModel gets no size
                // values from this observer.
                sceneModel.onVideoDataSizeChanged();
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), sizeObserversMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout depends on the hosting activity: ZmConfPipActivity gets the
        // picture-in-picture variant, and any other activity gets the standard layout.
        return inflater.inflate(getActivity() instanceof ZmConfPipActivity? R.layout.zm_fragment_active_user_share_layout_for_pip : R.layout.zm_fragment_active_user_share_layout, container, false);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity, so only the two render views toggle the toolbar; clicks from any
        // other view that uses this listener are ignored.
        if (v == activeUserVideoView || v == shareVideoView) {
            switchToolbar();
        } 
    }
    
    @Override
    public void onDestroyView() {
        // Runs the base teardown first, then stops the new share view's observers and playback,
        // and finally releases SceneModel. A missing SceneModel skips only that last step.
        super.onDestroyView();
        if (newShareView != null) {
            newShareView.releaseObservers();
            newShareView.stop();
        }
        SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
        if (sceneModel == null) {
            return;
        }
        sceneModel.release();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        ZMLog.d(TAG, "onPictureInPictureModeChanged isInPictureInPictureMode=" + isInPictureInPictureMode);
        if (newShareView != null) {
            newShareView.refreshLayout();
        }
        // Both proxies receive the same picture-in-picture flag after the share view has re-laid
        // itself out for the new mode.
        videoRenderProxy.setExtensionsRunning(isInPictureInPictureMode);
        shareRenderProxy.setExtensionsActive(isInPictureInPictureMode);
    }

    @Override
    public void onRealPause() {
        // Pausing calls the base class first, then pauses the new share view and unregisters the
        // share proxy. It calls onDestroyView on the video proxy and stops both render views with
        // false, which undoes what onRealResume registered.
        super.onRealPause();
        if (newShareView != null) {
            newShareView.pause();
        }
        shareRenderProxy.unregisterObservers();
        videoRenderProxy.onDestroyView();
        if (activeUserVideoView != null) {
            activeUserVideoView.stopRunning(false);
        }
        if (shareVideoView != null) {
            shareVideoView.stopRunning(false);
        }
    }

    @Override
    public void onRealResume() {
        // Resuming mirrors onRealPause in reverse: it resumes the new share view, publishes the
        // scene info, registers both proxies' observers and only then calls the base resume. If
        // the activity is null it reports and returns before super.onRealResume.
        if (newShareView != null) {
            newShareView.resume();
        }
        SceneInfoModel confViewModel = (SceneInfoModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneInfoModel.class.getName());
        if (confViewModel != null) {
            // The scene identifiers are passed as they are; SceneInfoModel is updated only if it
            // exists and is otherwise skipped silently.
            confViewModel.updateSceneInfo(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(2, null)));
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throwNullPointException("onResumeView");
            return;
        }
        shareRenderProxy.registerObservers(activity,getViewLifecycleOwner());
        videoRenderProxy.registerObservers(activity,getViewLifecycleOwner());
        super.onRealResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view fields are assigned before super.onViewCreated, so any base-class code it
        // triggers already sees them.
        activeUserVideoView = view.findViewById(R.id.videoView);
        shareVideoView = view.findViewById(R.id.shareVideoView);
        newShareView = view.findViewById(R.id.shareView);
        super.onViewCreated(view, savedInstanceState);
        if (shareVideoView != null) {
            shareVideoView.setOnClickListener(new ZmUserShareView.IOnClickListener() {

                @Override
                public boolean onClick(float x, float y) {
                    SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                    if (sceneModel == null) {
                        throwNullPointException("onClick");
                        return false;
                    }
                    // A tap SceneModel does not handle falls back to toggling the toolbar and
                    // still returns false; true is returned only when SceneModel consumed the tap.
                    if (!sceneModel.handleClick(x, y)) {
                        switchToolbar();
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean onDoubleClick(float x, float y) {
                    SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                    if (sceneModel == null) {
                        throwNullPointException("onDoubleClick");
                        return false;
                    }

                    // The double tap result comes straight from SceneModel; no toolbar fallback
                    // applies here.
                    return sceneModel.handleDoubleClick(x, y);
                }

                @Override
                public boolean onDoubleDragging(float start_x, float start_y, float x, float y) {
                    SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                    if (sceneModel == null) {
                        throwNullPointException("onDoubleDragging");
                        return false;
                    }

                    // Passes both the drag start and current coordinates so SceneModel can work
                    // out the movement itself.
                    return sceneModel.handleDoubleDragging(start_x, start_y, x, y);
                }

                @Override
                public boolean onLongClick(float x, float y) {
                    SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
                    if (sceneModel == null) {
                        throwNullPointException("onLongClick");
                        return false;
                    }
                    return sceneModel.handleLongClick(x, y);
                }
            });
        }

        if (activeUserVideoView != null) {
            activeUserVideoView.setOnClickListener(new ZmActiveUserVideoView.IOnClickListener() {

                @Override
                public boolean onClick(float x, float y) {
                    // Taps on the active-user view always toggle the toolbar and are always
                    // reported as consumed.
                    switchToolbar();
                    return true;
                }
            });
        }
        if (newShareView != null) {
            // The new share view is set up with false, the activity and the view lifecycle owner,
            // so its observers follow the fragment view.
            newShareView.setup(false, getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this));
        }

    }

    @Override
    public void unRegisterUIs() {
        // Detaches in roughly the reverse order of registerUIs: it pauses and detaches the
        // proxies, releases both render views, unregisters every UI on the registry and then
        // releases the listeners. A missing SceneModel skips the registry step and the listener
        // release.
        super.unRegisterUIs();

        ZMLog.d(getTAG(), "unRegisterUIs");
        videoRenderProxy.onPause();
        shareRenderProxy.detachRenderView();
        if (activeUserVideoView != null) {
            activeUserVideoView.release();
        }
        if (shareVideoView != null) {
            shareVideoView.release();
        }
        SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
        if (sceneModel == null) {
            throwNullPointException("unRegisterUIs");
            return;
        }
        ConfUiRegistry confUiRegistry = sceneModel.getUiRegistry();
        // unregisterAll removes every registered UI, including uiProxyListener when it was added,
        // not only this fragment's two listeners.
        confUiRegistry.unregisterAll();
        videoUiListener.release();
        shareUiListener.release();
    }

    @Override
    public void registerUIs() {
        // Each render view is initialized with its renderer type and given this fragment as its
        // View.OnClickListener, so onClick above receives its clicks, before it is bound to its
        // proxy.
        super.registerUIs();
        if (activeUserVideoView != null) {
            activeUserVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.BaseVideo,true, true);
            activeUserVideoView.setOnClickListener(this);
            videoRenderProxy.attachView(activeUserVideoView);
        }
        if (shareVideoView != null) {
            shareVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.BaseShare,true, true);
            shareVideoView.setOnClickListener(this);
            shareRenderProxy.attachView(shareVideoView);
        }

        SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
        if (sceneModel == null) {
            throwNullPointException("registerUIs");
            return;
        }

        ConfUiRegistry confUiRegistry = sceneModel.getUiRegistry();
        // uiProxyListener is registered only when SceneModel asks for it; the video and share
        // listeners are always registered.
        if (sceneModel.shouldRegisterUiProxy()) {
            confUiRegistry.register(uiProxyListener);
        }
        confUiRegistry.register(videoUiListener);
        confUiRegistry.register(shareUiListener);

        // The proxies and the fragment are handed over after registration; until then the
        // listeners' getRenderProxy calls find no proxy, and each method checks for that.
        videoUiListener.setRenderProxy(videoRenderProxy);
        videoUiListener.setFragment(this);
        shareUiListener.setRenderProxy(shareRenderProxy);
        shareUiListener.setFragment(this);

    }

    /**
     * Routes video render commands from the registry to activeUserVideoView through the video
     * proxy. Every method does nothing, or returns null, while no proxy or view is set.
     */
    public static class VideoUiListener extends VideoHandlerBase<ActiveUserVideoViewProxy<ZmActiveUserVideoView>, UserShareFragment> {

        public VideoUiListener() {
        }

        @Override
        public void updateVideoItems(List<RenderOperation> items) {
            // The same proxy is used through its ActiveVideoCallback type for list and layout
            // notifications.
            ActiveVideoCallback callback = getRenderProxy();
            if (callback != null) {
                callback.onUserListChanged(items);
            }
        }

        @Override
        public void startVideoRender(RaiseHandData raiseHandData) {
            ActiveUserVideoViewProxy<ZmActiveUserVideoView> videoRenderProxy = getRenderProxy();
            if (videoRenderProxy != null) {
                ZmActiveUserVideoView activeUserVideoView = videoRenderProxy.getRenderView();
                if (activeUserVideoView != null) {
                    activeUserVideoView.setVisibility(View.VISIBLE);
                    // The view is initialized again on every start, because setVideoActive
                    // releases it and hides it; the user key is set only after that.
                    activeUserVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.BaseVideo,true, true);
                    videoRenderProxy.setUserKey(raiseHandData);
                }
            }
        }

        @Override
        public void stopVideoRender() {
            ActiveUserVideoViewProxy<ZmActiveUserVideoView> videoRenderProxy = getRenderProxy();
            if (videoRenderProxy != null) {
                ZmActiveUserVideoView activeUserVideoView = videoRenderProxy.getRenderView();
                if (activeUserVideoView != null) {
                    activeUserVideoView.stopRunning();
                }
            }
        }

        @Override
        public void setVideoActive(boolean isStart) {
            ActiveUserVideoViewProxy<ZmActiveUserVideoView> videoRenderProxy = getRenderProxy();
            if (videoRenderProxy != null) {
                ZmActiveUserVideoView activeUserVideoView = videoRenderProxy.getRenderView();
                if (activeUserVideoView != null) {
                    // The enabled state follows isStart, but the view is released and hidden for
                    // either value.
                    videoRenderProxy.setEnabled(isStart);
                    activeUserVideoView.release();
                    activeUserVideoView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void refreshVideo() {
            ActiveVideoCallback callback = getRenderProxy();
            if (callback != null) {
                callback.onLayoutChanged();
            }
        }

        @Override
        public void onVideoStop() {
            ActiveVideoCallback callback = getRenderProxy();
            if (callback != null) {
                callback.stop();
            }
        }

        @Override
        public RaiseHandData getVideoInfo() {
            // Returns null when no proxy is attached, so callers must handle a missing video info.
            ActiveVideoCallback callback = getRenderProxy();
            if (callback != null) {
                return callback.getVideoInfo();
            } else{
                return null;
            }
        }
    }

    /**
     * Routes share render commands from the registry to shareVideoView through the share proxy,
     * with the same null checks as VideoUiListener.
     */
    public static class ShareUiListener extends ShareHandlerBase<UserShareViewProxy<ZmUserShareView>, UserShareFragment> {

        public ShareUiListener() {
        }

        @Override
        public void startShareRender(RaiseHandData activeShareSourceInfo) {
            UserShareViewProxy<ZmUserShareView> shareRenderProxy = getRenderProxy();
            if (shareRenderProxy != null) {
                ZmUserShareView shareView = shareRenderProxy.getRenderView();
                if (shareView != null) {
                    shareView.setVisibility(View.VISIBLE);
                    // As with video, the share view is shown and initialized again before the
                    // share source is set, since setShareActive releases it.
                    shareView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.BaseShare,true, true);
                    shareRenderProxy.setShareSourceInfo(activeShareSourceInfo);
                }
            }
        }

        @Override
        public void stopShareRender() {
            UserShareViewProxy<ZmUserShareView> shareRenderProxy = getRenderProxy();
            if (shareRenderProxy != null) {
                // Stopping goes entirely through the proxy, so it works even when no render view
                // is attached.
                shareRenderProxy.stopRendering();
            }
        }

        @Override
        public void setShareActive(boolean isStart) {
            UserShareViewProxy<ZmUserShareView> shareRenderProxy = getRenderProxy();
            if (shareRenderProxy != null) {
                ZmUserShareView shareView = shareRenderProxy.getRenderView();
                if (shareView != null) {
                    shareRenderProxy.setEnabled(isStart);
                    shareView.release();
                    shareView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void updateShareItems(List<RenderOperation> items) {
            ConfUiCallback confUiCallback = getRenderProxy();
            if (confUiCallback != null) {
                confUiCallback.onUserListChanged(items);
            }
        }

        @Override
        public void refreshShare() {
            ConfUiCallback confUiCallback = getRenderProxy();
            if (confUiCallback != null) {
                confUiCallback.onLayoutChanged();
            }
        }

        @Override
        public boolean canScrollAt(float x, float y) {
            UserShareViewProxy<ZmUserShareView> shareRenderProxy = getRenderProxy();
            if (shareRenderProxy != null) {
                ZmUserShareView shareView = shareRenderProxy.getRenderView();
                if (shareView != null) {
                    // Scroll queries fall back to false when no proxy or view exists, so gestures
                    // are then treated as not scrollable.
                    return shareView.canScroll(x, y);
                }
            }
            return false;
        }

        @Override
        public void onShareStop() {
            ShareCallback callback = getRenderProxy();
            if (callback != null) {
                callback.stop();
            }
        }

        @Override
        public long getRenderInfo() {
            ShareCallback callback = getRenderProxy();
            if (callback != null) {
                return callback.getRenderInfo();
            }
            // 0L is the value reported while no proxy is attached.
            return 0L;
        }

        @Override
        public Point transformTouchPoint(Point point) {
            UserShareViewProxy<ZmUserShareView> shareRenderProxy = getRenderProxy();
            if (shareRenderProxy != null) {
                ZmUserShareView shareView = shareRenderProxy.getRenderView();
                if (shareView != null) {
                    return shareView.transformTouchPoint(point);
                }
            }
            // Returns null rather than the input point when the share view or proxy is missing, so
            // callers must check the result.
            return null;
        }
    }
}
