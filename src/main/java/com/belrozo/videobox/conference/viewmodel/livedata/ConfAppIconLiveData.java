package com.belrozo.videobox.conference.viewmodel.livedata;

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
 * Holds the observers a sheet puts on the meeting screen's live data (keyed by any live-data key
 * enum), for the owner's lifetime, and removes them all when asked.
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
