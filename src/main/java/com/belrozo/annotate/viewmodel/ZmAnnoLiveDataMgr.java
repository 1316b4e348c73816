package com.belrozo.annotate.viewmodel;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.core.lifecycle.ZmMutableLiveData;

/**
 * A whiteboard view's observers of the activity's ZmAnnoViewModel: added together, removed
 * together (unInitLiveDatas) as the view comes and goes.
 */
public class ZmAnnoLiveDataMgr {
    private final List<Pair<ZmMutableLiveData, Observer>> observed = new ArrayList<>();

    /** The activity's whiteboard view model. */
    public static ZmAnnoViewModel getAnnoViewModel(FragmentActivity activity) {
        return new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(ZmAnnoViewModel.class);
    }

    /**
     * Observes the keyed live data of the view model for the owner's life; when newOnly, only
     * values set from now on are seen.
     */
    @SuppressWarnings("unchecked")
    public void addObservers(FragmentActivity activity, LifecycleOwner owner, ZmAnnoViewModel viewModel, boolean newOnly,
                             Map<ZmAnnoLiveDataType, Observer> observers) {
        if (viewModel == null) {
            return;
        }
        for (Map.Entry<ZmAnnoLiveDataType, Observer> entry : observers.entrySet()) {
            ZmMutableLiveData liveData = viewModel.getLiveData(entry.getKey());
            Observer observer = entry.getValue();
            if (newOnly) {
                observer = liveData.observeDeferred(owner, observer);
            } else {
                liveData.observe(owner, observer);
            }
            observed.add(new Pair<>(liveData, observer));
        }
    }

    @SuppressWarnings("unchecked")
    public void unInitLiveDatas() {
        for (Pair<ZmMutableLiveData, Observer> pair : observed) {
            pair.first.removeObserver(pair.second);
        }
        observed.clear();
    }
}
