package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;

import java.util.List;

import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderOperation;

/**
 * Keeps a user's video tile up to date with the meeting: a user's new name (user command 46) is
 * shown again while it observes. For a page's render view it also keeps whom the view is to show
 * (its user key) and starts and stops the view on that user while it is enabled.
 */
public class ThumbnailVideoHandler<T extends ZmSingleRenderView> {
    public final String tag;
    private final ConfAppIconLiveData liveData = new ConfAppIconLiveData();
    private ZmUserVideoView view;
    public ZmSingleRenderView renderView;
    public RaiseHandData user;
    public boolean enabled = true;

    public ThumbnailVideoHandler(String tag) {
        this.tag = tag;
    }

    public void attachView(ZmUserVideoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void attachView(ZmSingleRenderView renderView) {
        attachRenderView(renderView);
    }

    public void attachRenderView(ZmSingleRenderView renderView) {
        this.renderView = renderView;
    }

    public void detachRenderView() {
        renderView = null;
    }

    /** Observes anew (what it observed before is dropped). */
    public void startObserving(FragmentActivity activity, LifecycleOwner owner) {
        liveData.removeObservers();
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(46, (Observer<RaiseHandData>) renamed -> refresh());
        liveData.addUserCmdObservers(activity, owner, observers);
    }

    public void stopObserving() {
        liveData.removeObservers();
    }

    public void startListener(FragmentActivity activity, LifecycleOwner owner) {
        startObserving(activity, owner);
    }

    public void registerObservers(FragmentActivity activity, LifecycleOwner owner) {
        startObserving(activity, owner);
    }

    /** The view is to show this user, now if it may. */
    public void setUser(RaiseHandData user) {
        this.user = user;
        startRender();
    }

    public void setUserKey(RaiseHandData user) {
        setUser(user);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stopRender(false);
        } else {
            startRender();
        }
    }

    public void startRender() {
        if (enabled && renderView != null && user != null) {
            renderView.startRunning(user.getConfInstType(), user.getUserId());
        }
    }

    /** Stops the view; destroy also releases its unit. */
    public void stopRender(boolean destroy) {
        if (renderView == null) {
            return;
        }
        if (destroy) {
            renderView.release();
        } else {
            renderView.stopRunning();
        }
    }

    /** Shows the user as the meeting knows them now. */
    public void refresh() {
        if (view != null) {
            view.refresh();
        }
        if (renderView != null) {
            renderView.invalidate();
        }
    }

    public void runRenderOperations(List<RenderOperation> operations) {
        IZmRenderUnit unit = renderView == null ? null : renderView.getRenderingUnit();
        if (unit != null) {
            for (RenderOperation operation : operations) {
                operation.run(unit);
            }
        }
    }

    public void setItems(List<RenderOperation> items) {
        runRenderOperations(items);
    }

    public void onPause() {
        stopObserving();
    }

    public void onDestroyView() {
        stopObserving();
    }

    public void release() {
        stopObserving();
        renderView = null;
        user = null;
    }
}
