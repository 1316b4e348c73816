package com.belrozo.videobox.conference.viewmodel;

import java.util.WeakHashMap;

import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.core.lifecycle.viewmodel.ZmViewModelStore;

/**
 * Holds the meeting screen's view models, one store per meeting activity, keyed by the view
 * model's class name. The meeting activity creates them when it is created and removes them when
 * it is destroyed.
 */
public class ConfViewModelProvider {
    private static final ConfViewModelProvider instance = new ConfViewModelProvider();

    private final WeakHashMap<ZMActivity, ZmViewModelStore> stores = new WeakHashMap<>();

    public static ConfViewModelProvider getInstance() {
        return instance;
    }

    /** Creates the meeting view models of this activity. */
    public void createViewModels(ZMActivity activity) {
        ZmViewModelStore store = new ZmViewModelStore() {
            @Override
            public String getLogTag() {
                return "ConfViewModelStore";
            }
        };
        store.addViewModel(ConfDialogViewModel.class.getName(), new ConfDialogViewModel());
        store.addViewModel(LeaveViewModel.class.getName(), new LeaveViewModel());
        stores.put(activity, store);
    }

    /** The activity's view model stored under key, or null. */
    public ZmBaseViewModel getViewModel(ZMActivity activity, String key) {
        ZmViewModelStore store = stores.get(activity);
        return store == null ? null : store.viewModels.get(key);
    }

    /** Clears and drops the activity's view models. */
    public void removeViewModels(ZMActivity activity) {
        ZmViewModelStore store = stores.remove(activity);
        if (store != null) {
            for (ZmBaseViewModel viewModel : store.viewModels.values()) {
                viewModel.onCleared();
            }
        }
    }
}
