/*
 * Keeps one view-model store per meeting activity in a process-wide singleton, keyed by view-model
 * class name, so any part of the screen can reach the models of its own activity. createViewModels
 * builds one ZmBaseConfViewModel first and hands it to most other models, so they share its
 * live-data manager. Lookups go by activity (getViewModel, getConfViewModel), across all stores
 * (getConfViewModels) or from a model back to its activity (getActivityOf). removeViewModels drops
 * the store and calls onCleared on each stored entry; a store whose activity is collected first
 * leaves the weak map without that clearing.
 */
package com.belrozo.videobox.conference.viewmodel;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.viewmodel.model.AppUsersViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CaptionViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.MeetingStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.CameraSwitchModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfBOModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfKubiModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfMeetingModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfReminderModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfUserModel;
import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ShareControlViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipHostModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipStateModel;
import com.belrozo.videobox.conference.viewmodel.model.RecordStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.conference.viewmodel.model.SceneInfoModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.GalleryUserModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneVisibilityModel;
import com.belrozo.videobox.conference.viewmodel.model.ZmWaitingRoomConfModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.core.lifecycle.viewmodel.ZmViewModelStore;

/**
 * Holds the meeting screen's view models, one store per meeting activity, keyed by the view
 * model's class name. The meeting activity creates them when it is created and removes them when
 * it is destroyed.
 */
public class ConfViewModelProvider {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ConfViewModelProvider instance = new ConfViewModelProvider();

    /**
     * Weak keys let a destroyed activity be collected even if removeViewModels is not called;
     * iteration order over the stores is unspecified.
     */
    private final WeakHashMap<ZMActivity, ZmViewModelStore> stores = new WeakHashMap<>();

    public static ConfViewModelProvider getInstance() {
        return instance;
    }

    /** Creates the meeting view models of this activity. */
    public void createViewModels(ZMActivity activity) {
        // The anonymous subclass exists only to give the store its log tag.
        ZmViewModelStore store = new ZmViewModelStore() {
            @Override
            public String getLogTag() {
                return "ConfViewModelStore";
            }
        };
        // Built first because most models below take it in their constructor and post to or
        // observe its live data.
        ZmBaseConfViewModel confViewModel = new ZmBaseConfViewModel();
        store.addViewModel(ZmBaseConfViewModel.class.getName(), confViewModel);
        // This one instance is stored under two keys, ConfViewModel and SceneInfoModel, so both
        // lookups return the same object.
        ConfViewModel sceneViewModel = new ConfViewModel(confViewModel);
        store.addViewModel(ConfViewModel.class.getName(), sceneViewModel);
        store.addViewModel(SceneInfoModel.class.getName(), sceneViewModel);
        store.addViewModel(SceneViewModel.class.getName(), new SceneViewModel());
        store.addViewModel(GalleryUserModel.class.getName(), new GalleryUserModel());
        store.addViewModel(SceneModel.class.getName(), new SceneModel(confViewModel, sceneViewModel));
        store.addViewModel(ConfMeetingModel.class.getName(), new ConfMeetingModel(confViewModel));
        // Several keys name one class but hold another, such as PipViewModel holding a
        // PipControlModel; callers must look up by the key class name and cast only to a type the
        // stored object really has.
        store.addViewModel(PipViewModel.class.getName(), new PipControlModel());
        store.addViewModel(ConfDialogViewModel.class.getName(), new ConfDialogViewModel(confViewModel));
        store.addViewModel(ConfPipViewModel.class.getName(), new ConfPipAudioModel(confViewModel));
        store.addViewModel(MeetingStatusModel.class.getName(), new MeetingStatusModel(confViewModel));
        store.addViewModel(AppUsersViewModel.class.getName(), new AppUsersViewModel(confViewModel));
        store.addViewModel(LeaveViewModel.class.getName(), new LeaveViewModel(confViewModel));
        store.addViewModel(CaptionViewModel.class.getName(), new CaptionViewModel(confViewModel));
        store.addViewModel(PipVideoViewModel.class.getName(), new ConfPipUserModel(confViewModel));
        store.addViewModel(ConfUserModel.class.getName(), new ConfPipHostModel(confViewModel));
        store.addViewModel(RecordStatusModel.class.getName(), new RecordStatusModel());
        store.addViewModel(SceneVisibilityModel.class.getName(), new SceneVisibilityModel());
        store.addViewModel(CameraSwitchModel.class.getName(), new CameraSwitchModel());
        store.addViewModel(ConfKubiModel.class.getName(), new ConfKubiModel(confViewModel));
        store.addViewModel(ConfBOModel.class.getName(), new ConfBOModel(confViewModel));
        store.addViewModel(ConfReminderModel.class.getName(), new ConfReminderModel());
        store.addViewModel(ShareControlViewModel.class.getName(), new ShareControlViewModel());
        store.addViewModel(ConfStateModel.class.getName(), new ConfPipStateModel(confViewModel));
        store.addViewModel(ZmWaitingRoomConfModel.class.getName(), new ZmWaitingRoomConfModel());
        // A second call for the same activity replaces the earlier store without clearing its
        // models.
        stores.put(activity, store);
    }

    /** The view model stored under key for the activity (a meeting activity, or any other: null). */
    @SuppressWarnings("unchecked")
    public <T extends ZmBaseViewModel> T getViewModel(android.app.Activity activity, String key) {
        // An activity never passed to createViewModels, or already removed, has no store and gets
        // null.
        ZmViewModelStore store = stores.get(activity);
        // The cast is unchecked: a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return store == null ? null : (T) store.viewModels.get(key);
    }

    /** The activity's meeting view model holding its live data, or null. */
    public ZmBaseConfViewModel getConfViewModel(FragmentActivity activity) {
        return (ZmBaseConfViewModel) getViewModel(activity, ZmBaseConfViewModel.class.getName());
    }

    /** The meeting view models of every meeting activity alive now. */
    public List<ZmBaseConfViewModel> getConfViewModels() {
        List<ZmBaseConfViewModel> viewModels = new ArrayList<>();
        // Only stores whose activities are still in the weak map are visited, in no fixed order.
        for (ZmViewModelStore store : stores.values()) {
            // Every store made by createViewModels has this key, so each entry added here is that
            // store's shared model.
            viewModels.add((ZmBaseConfViewModel) store.viewModels.get(ZmBaseConfViewModel.class.getName()));
        }
        return viewModels;
    }

    /** The meeting activity whose view models hold this one, or null. */
    public ZMActivity getActivityOf(ZmBaseViewModel viewModel) {
        // A linear scan over all stores; the first store holding an equal model wins.
        for (java.util.Map.Entry<ZMActivity, ZmViewModelStore> entry : stores.entrySet()) {
            if (entry.getValue().viewModels.containsValue(viewModel)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Clears and drops the activity's view models. */
    public void removeViewModels(ZMActivity activity) {
        // Removed before clearing, so lookups made from within onCleared already find no store for
        // this activity.
        ZmViewModelStore store = stores.remove(activity);
        if (store != null) {
            for (ZmBaseViewModel viewModel : store.viewModels.values()) {
                // Runs once per stored entry, so the ConfViewModel held under two keys is cleared
                // twice; clearing the shared model also drops its live data and the forever
                // observers tracked on them.
                viewModel.onCleared();
            }
        }
    }
}
