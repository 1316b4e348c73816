package com.belrozo.videobox.conference.viewmodel.livedata;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.Map;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.core.lifecycle.ZmMutableLiveData;

/**
 * Holds the observers a sheet, dialog or UI proxy puts on the meeting screen's live data (keyed by
 * any live-data key enum, or by conference or user command id), for the owner's lifetime, and
 * forever observers handed to add; removes them all when asked.
 */
public class ConfAppIconLiveData {
    private final ArrayList<ZmMutableLiveData> liveDatas = new ArrayList<>();
    private final ArrayList<Observer> observers = new ArrayList<>();

    public void addObservers(FragmentActivity activity, LifecycleOwner owner, Map<? extends Enum<?>, Observer> map) {
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel((ZMActivity) activity);
        if (confViewModel == null) {
            return;
        }
        for (Map.Entry<? extends Enum<?>, Observer> entry : map.entrySet()) {
            ZmMutableLiveData liveData = confViewModel.getConfLiveDataMgr().getLiveData(entry.getKey());
            liveData.observe(owner, entry.getValue());
            liveDatas.add(liveData);
            observers.add(entry.getValue());
        }
    }

    public void addConfUICmdObservers(FragmentActivity activity, LifecycleOwner owner, Map<? extends Enum<?>, Observer> map) {
        addObservers(activity, owner, map);
    }

    public void addConfLiveDataObservers(FragmentActivity activity, LifecycleOwner owner, Map<? extends Enum<?>, Observer> map) {
        addObservers(activity, owner, map);
    }

    /** Observes the engine's conference commands, keyed by command id. */
    public void addConfCmdObservers(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
        addCmdObservers(activity, owner, observers, false);
    }

    /** Observes the engine's user commands, keyed by command id. */
    public void addUserCmdObservers(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
        addCmdObservers(activity, owner, observers, true);
    }

    private void addCmdObservers(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> cmdObservers, boolean user) {
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel((ZMActivity) activity);
        if (confViewModel == null) {
            return;
        }
        ZmConfLiveDataMgr mgr = confViewModel.getConfLiveDataMgr();
        for (int i = 0; i < cmdObservers.size(); i++) {
            ZmMutableLiveData liveData = user ? mgr.getUserCmdLiveData(cmdObservers.keyAt(i)) : mgr.getConfCmdLiveData(cmdObservers.keyAt(i));
            liveData.observe(owner, cmdObservers.valueAt(i));
            liveDatas.add(liveData);
            observers.add(cmdObservers.valueAt(i));
        }
    }

    /** Keeps a forever observer already added to liveData, to be removed with the others. */
    public void add(ZmMutableLiveData liveData, Observer observer) {
        liveDatas.add(liveData);
        observers.add(observer);
    }

    /** Removes one observer given to add. */
    public void remove(ZmMutableLiveData liveData, Observer observer) {
        liveData.removeObserver(observer);
        for (int i = 0; i < liveDatas.size(); i++) {
            if (liveDatas.get(i) == liveData && observers.get(i) == observer) {
                liveDatas.remove(i);
                observers.remove(i);
                return;
            }
        }
    }

    public void removeObservers() {
        for (int i = 0; i < liveDatas.size(); i++) {
            liveDatas.get(i).removeObserver(observers.get(i));
        }
        liveDatas.clear();
        observers.clear();
    }

    public void removeAllObservers() {
        removeObservers();
    }
}
