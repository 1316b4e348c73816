/*
 * Connects one active-user video view to conference events. The proxy holds the view through its
 * base handler, and a thumbnail video handler receives the same view in attachView. That handler
 * takes over items, the user key, the enabled state, refresh, pause and view destruction.
 * registerObservers first lets the handler register its own observers. It then adds live-data
 * observers that refresh the layout and scene visibility, and UI command observers that reload the
 * backsplash. Methods that touch the view read it through getRenderView on each call and return
 * when it is absent, so they only have an effect after attachView.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnitMessageConsumer;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.RenderViewProxyHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ThumbnailVideoHandler;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneVisibilityModel;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderOperation;
import us.zoom.proguard.RenderViewProxy;

/**
 * Drives a {@link ZmActiveUserVideoView} from conference live data and UI commands.
 */
public class ActiveUserVideoViewProxy<T extends ZmActiveUserVideoView>
        extends RenderViewProxyHandler<T> implements RenderViewProxy {

    /**
     * Log tag, also appended to the handler name, so the inner handler is created as
     * ZmUserVideoViewHandlerZmActiveVideoViewProxy.
     */
    public static final String TAG = "ZmActiveVideoViewProxy";

    /**
     * Handler that shares the attached view; most list, key, state and lifecycle calls on this
     * proxy are forwarded to it, so it must see the same view passed to attachView.
     */
    public ThumbnailVideoHandler videoViewHandler =
            new ThumbnailVideoHandler<>("ZmUserVideoViewHandler" + TAG);

    public ActiveUserVideoViewProxy(String tag) {
        super(tag);
    }

    /**
     * register the Observer of CMD for the View.
     */
    private void registerCmdObservers(FragmentActivity owner,
                                      LifecycleOwner clientId) {
        final SparseArray<Observer> observers = new SparseArray<>();
        ObserverRegistry.addConfCmdObservers(owner, clientId, observers);
    }

    /**
     * register the UICmd Observer for the View.
     */
    private void registerUiCmdObservers(FragmentActivity owner,
                                        LifecycleOwner clientId) {
        // Observers keyed by UI command type are collected first and handed to the registry in one
        // call at the end, so all of them are tied to the same owner and client.
        final HashMap<ZmConfUICmdType, Observer> observers = new HashMap<>();

        observers.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean downloadResult) {
                // A failed download leaves the current backsplash in place; only a successful one
                // is pushed into the view.
                if (!downloadResult) {
                    return;
                }
                final T contentView = (T) getRenderView();
                if (contentView != null) {
                    // The downloaded backsplash is applied only when a view is attached; otherwise
                    // the result is dropped.
                    contentView.setBacksplash(BacksplashUtils.getBacksplash());
                }
            }
        });

        observers.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                // A null status is reported through the exception dump utility and then ignored;
                // any non-null value, true or false, leads to the same update.
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SETTING_STATUS_CHANGED");
                    return;
                }
                // Passes 0 and true to the backsplash utility; the value of status itself is not
                // used.
                BacksplashUtils.updateBacksplash(0, true);
            }
        });

        ObserverRegistry.addConfUICmdObservers(owner, clientId, observers);
    }

    /**
     * register the Observer for the View.
     */
    private void registerLiveDataObservers(FragmentActivity owner,
                                           LifecycleOwner clientId) {
        // Each of these live-data observers rejects null first and ends by refreshing the view
        // layout.
        final HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmConfLiveDataType.ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                if (visible == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                            "ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
                    return;
                }
                // Only the layout is refreshed here; scene visibility is left alone, unlike in the
                // two observers below.
                ZMLog.d(getTag(), "ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
                final T contentView = (T) getRenderView();
                if (contentView != null) {
                    contentView.refreshLayout();
                }
            }
        });
        observers.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                ZMLog.d(TAG, "onChanged: ON_TOOLBAR_VISIBILITY");
                if (visible == null) {
                    ZmExceptionDumpUtils
                            .throwNullPointException("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                // Scene visibility is recomputed before the layout refresh, so the view lays
                // itself out against the updated scene state; the view model is looked up from the
                // activity on each event and skipped if not found.
                final SceneVisibilityModel sceneVisibilityModel = (SceneVisibilityModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), SceneVisibilityModel.class.getName());
                if (sceneVisibilityModel != null) {
                    sceneVisibilityModel.updateSceneVisibility();
                }
                final T contentView = (T) getRenderView();
                if (contentView != null) {
                    contentView.refreshLayout();
                }
            }
        });
        observers.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean visible) {
                // Fold-state changes are handled the same way as toolbar visibility: scene
                // visibility first, then layout.
                ZMLog.d(TAG, "onChanged: ON_FOLD_STATUS_CHANGE");
                if (visible == null) {
                    ZmExceptionDumpUtils
                            .throwNullPointException("ON_FOLD_STATUS_CHANGE");
                    return;
                }
                final SceneVisibilityModel sceneVisibilityModel = (SceneVisibilityModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), SceneVisibilityModel.class.getName());
                if (sceneVisibilityModel != null) {
                    sceneVisibilityModel.updateSceneVisibility();
                }
                final T contentView = (T) getRenderView();
                if (contentView != null) {
                    contentView.refreshLayout();
                }
            }
        });
        ObserverRegistry.addObservers(owner, clientId, observers);
    }

    /**
     * restart the rendering of itself.
     */
    @Override
    public void restartRendering() {
        final T contentView = (T) getRenderView();
        if (contentView == null) {
            return;
        }
        // The conf instance type and user id are read after stopRunning, so stopRunning must leave
        // them intact for the restart to target the same user.
        contentView.stopRunning();
        contentView.startRunning(
                contentView.getConfInstType(), contentView.getUserId());
    }

    /**
     * start or stop the extensions.
     * @param isStart  if isStart is true,start else stop.
     */
    public void setExtensionsRunning(boolean isStart) {
        final T contentView = (T) getRenderView();
        if (contentView == null) {
            return;
        }
        // Extensions live on the view's rendering unit; with no view or no unit the call is
        // dropped silently.
        final IZmRenderUnit renderUnit = contentView.getRenderingUnit();
        if (renderUnit == null) {
            return;
        }
        renderUnit.startOrStopExtensions(isStart);
    }

    /**
     * bind view
     */
    @Override
    public void attachView(T view) {
        // The base class records the view first, then the thumbnail handler receives the same
        // instance, so both work on one view.
        super.attachView(view);
        videoViewHandler.attachView(view);

    }

    /**
     * register the Observers for the View.
     */
    @Override
    public void registerObservers(FragmentActivity owner, LifecycleOwner clientId) {
        // The thumbnail handler registers first, then command, live-data and UI command observers
        // are added for the same owner and client.
        videoViewHandler.registerObservers(owner, clientId);
        registerCmdObservers(owner, clientId);
        registerLiveDataObservers(owner, clientId);
        registerUiCmdObservers(owner, clientId);
    }

    @Override
    public void setItems(List<RenderOperation> items) {
        videoViewHandler.setItems(items);
    }

    /**
     * get the conf instance type and user id of the View.
     *
     * @return the key of View, or null when there is no View.
     */
    @Override
    public RaiseHandData getUserKey() {
        // Builds a fresh key from the view's current conf instance type and user id, while
        // setUserKey only forwards to the handler, so the key read back reflects the view rather
        // than the last key set.
        final T contentView = (T) getRenderView();
        if (contentView == null) {
            return null;
        }
        return new RaiseHandData(
                contentView.getConfInstType(), contentView.getUserId());
    }

    @Override
    public void setUserKey(RaiseHandData key) {
        videoViewHandler.setUserKey(key);
    }

    @Override
    public void setEnabled(boolean enable) {
        videoViewHandler.setEnabled(enable);
    }

    /**
     * refresh the View of itself.
     */
    @Override
    public void refresh() {
        videoViewHandler.refresh();
    }

    /**
     * notify the change of watermark status.
     */
    @Override
    public void notifyWatermarkStatusChanged() {
        // Watermark changes go to the message consumer from the base class rather than through the
        // view; without a consumer the call does nothing.
        final IZmRenderUnitMessageConsumer unit = getRenderUnitMessageConsumer();
        if (unit == null) {
            return;
        }
        unit.onWatermarkStatusChanged();
    }

    @Override
    public void onPause() {
        // The base pause runs before the handler's pause, and onDestroyView below keeps the same
        // order.
        super.onPause();
        videoViewHandler.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoViewHandler.onDestroyView();
    }
}
