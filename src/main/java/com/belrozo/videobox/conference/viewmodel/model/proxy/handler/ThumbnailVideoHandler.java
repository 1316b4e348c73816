package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;

import us.zoom.proguard.RaiseHandData;

/**
 * Keeps a user's video tile up to date with the meeting: a user's new name (user command 46) is
 * shown again while it observes.
 */
public class ThumbnailVideoHandler {
    public final String tag;
    private final ConfAppIconLiveData liveData = new ConfAppIconLiveData();
    private ZmUserVideoView view;

    public ThumbnailVideoHandler(String tag) {
        this.tag = tag;
    }

    public void attachView(ZmUserVideoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void startObserving(FragmentActivity activity, LifecycleOwner owner) {
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(46, (Observer<RaiseHandData>) renamed -> {
            if (view != null) {
                view.refresh();
            }
        });
        liveData.addUserCmdObservers(activity, owner, observers);
    }

    public void stopObserving() {
        liveData.removeObservers();
    }
}
