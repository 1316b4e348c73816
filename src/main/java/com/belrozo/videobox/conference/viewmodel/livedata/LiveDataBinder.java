package com.belrozo.videobox.conference.viewmodel.livedata;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.core.lifecycle.ZmMutableLiveData;

/**
 * Binds observers to the meeting screen's live data (ZmBaseConfViewModel.getConfLiveDataMgr).
 * Observers given with an owner follow its lifecycle, so they are removed when the activity is
 * destroyed, and they see only values set after they were added. Forever observers handed to
 * trackObserver are removed when their live data is dropped with the activity's view models.
 */
public class LiveDataBinder {
    private static final WeakHashMap<ZmMutableLiveData, ArrayList<Observer>> tracked = new WeakHashMap<>();

    /** Observes each keyed live data (any of the live-data key enums) for the owner's lifetime. */
    public static void addObservers(LifecycleOwner owner, ZMActivity activity, Map<? extends Enum<?>, Observer> observers) {
        ZmConfLiveDataMgr mgr = getMgr(activity);
        if (mgr == null) {
            return;
        }
        for (Map.Entry<? extends Enum<?>, Observer> entry : observers.entrySet()) {
            mgr.getLiveData(entry.getKey()).observeDeferred(owner, entry.getValue());
        }
    }

    public static void addConfLiveDataObservers(LifecycleOwner owner, ZMActivity activity, Map<ZmConfLiveDataType, Observer> observers) {
        addObservers(owner, activity, observers);
    }

    public static void addConfUICmdObservers(LifecycleOwner owner, ZMActivity activity, Map<? extends Enum<?>, Observer> observers) {
        addObservers(owner, activity, observers);
    }

    public static void addConfObservers(LifecycleOwner owner, ZMActivity activity, Map<ZmConfLiveDataType, Observer> observers) {
        addObservers(owner, activity, observers);
    }

    public static void addSceneObservers(LifecycleOwner owner, ZMActivity activity, Map<ZmSceneLiveDataType, Observer> observers) {
        addObservers(owner, activity, observers);
    }

    public static void addDialogObservers(LifecycleOwner owner, ZMActivity activity, Map<ZmConfDialogLiveDataType, Observer> observers) {
        addObservers(owner, activity, observers);
    }

    public static void addShareLiveDataObservers(LifecycleOwner owner, ZMActivity activity, Map<ZmShareLiveDataType, Observer> observers) {
        addObservers(owner, activity, observers);
    }

    /** Observes the engine's conference commands, keyed by command id. */
    public static void addConfCmdObservers(LifecycleOwner owner, ZMActivity activity, SparseArray<Observer> observers) {
        ZmConfLiveDataMgr mgr = getMgr(activity);
        for (int i = 0; mgr != null && i < observers.size(); i++) {
            mgr.getConfCmdLiveData(observers.keyAt(i)).observeDeferred(owner, observers.valueAt(i));
        }
    }

    public static void addCmdObservers(LifecycleOwner owner, ZMActivity activity, SparseArray<Observer> observers) {
        addConfCmdObservers(owner, activity, observers);
    }

    /** Observes the engine's user commands (such as a user's audio status), keyed by command id. */
    public static void addAudioCmdObservers(LifecycleOwner owner, ZMActivity activity, SparseArray<Observer> observers) {
        ZmConfLiveDataMgr mgr = getMgr(activity);
        for (int i = 0; mgr != null && i < observers.size(); i++) {
            mgr.getUserCmdLiveData(observers.keyAt(i)).observeDeferred(owner, observers.valueAt(i));
        }
    }

    /** Keeps a forever observer already added to liveData, to be removed with it. */
    public static void trackObserver(ZmMutableLiveData liveData, Observer observer) {
        ArrayList<Observer> observers = tracked.get(liveData);
        if (observers == null) {
            observers = new ArrayList<>();
            tracked.put(liveData, observers);
        }
        observers.add(observer);
    }

    /** Removes the forever observers tracked on liveData. */
    public static void releaseTracked(@Nullable ZmMutableLiveData liveData) {
        ArrayList<Observer> observers = liveData == null ? null : tracked.remove(liveData);
        if (observers != null) {
            for (Observer observer : observers) {
                liveData.removeObserver(observer);
            }
        }
    }

    @Nullable
    private static ZmConfLiveDataMgr getMgr(ZMActivity activity) {
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("LiveDataBinder");
            return null;
        }
        return viewModel.getConfLiveDataMgr();
    }
}
