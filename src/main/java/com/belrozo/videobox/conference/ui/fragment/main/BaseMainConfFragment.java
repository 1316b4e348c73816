package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import us.zoom.androidlib.app.ZmMvvmViewPageFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * Base class of the in-conference fragments. It pauses and resumes the fragment when the
 * silent mode scene changes.
 *
 * initLiveData() is called in onRealResume, and mAddOrRemoveConfLiveDataImpl is cleared
 * in onRealPause.
 */
public abstract class BaseMainConfFragment extends ZmMvvmViewPageFragment {

    /**
     * Holds the observers added by initLiveData. It is cleared in onRealPause, so these observers
     * exist only between a real resume and the next real pause.
     */
    public ConfAppIconLiveData mAddOrRemoveConfLiveDataImpl = new ConfAppIconLiveData();

    /**
     * Holds the silent-mode observer. It is cleared only in onDestroyView, so it keeps running
     * while the fragment is paused and can resume it.
     */
    public ConfAppIconLiveData mBaseAddOrRemoveConfLiveDataImpl = new ConfAppIconLiveData();

    public BaseMainConfFragment() {
        super();
    }

    public boolean recreateOnConfigChange() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers the base live data observers of this class.
     */
    private void initBaseConfLiveLiveData() {
        // Silent mode drives the real pause and resume: true calls onRealPause, false calls
        // onRealResume. A null value is reported and otherwise ignored.
        HashMap<ZmConfLiveDataType, Observer> liveDataHashMap = new HashMap<>();
        liveDataHashMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInSilentMode) {
                if (isInSilentMode == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }

                if (isInSilentMode) {
                    onRealPause();
                } else {
                    onRealResume();
                }
            }
        });

        // Bound to the fragment's view lifecycle owner, which is why this runs from onViewCreated
        // and is cleared in onDestroyView.
        mBaseAddOrRemoveConfLiveDataImpl.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), liveDataHashMap);
    }

    /**
     * This method is used to register some live data observers. It is invoked in the onViewCreated
     * callback. Sub-classes override this method to register their own live data observers.
     */
    public abstract void registerUIs();

    /**
     * This method is used to unregister the live data observers. Every sub-class that overrides
     * registerUIs needs to properly override this method to unregister the observers. It is used
     * in onDestroyView.
     */
    public abstract void unRegisterUIs();

    public abstract void initLiveData();

    @NonNull
    @Override
    public abstract String getTAG();

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        ZMLog.d(getTAG(), "onPictureInPictureModeChanged isInPictureInPictureMode=%b", isInPictureInPictureMode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before registerUIs, so subclass observers are added after the silent-mode observer.
        initBaseConfLiveLiveData();

        registerUIs();
    }

    @Override
    public void onDestroyView() {
        // Reverse of onViewCreated: subclass observers go first, then the base ones, and both
        // before super.onDestroyView.
        unRegisterUIs();
        mBaseAddOrRemoveConfLiveDataImpl.removeAllObservers();
        super.onDestroyView();
    }

    public void switchToolbar() {
        ConfViewModelProvider confProviders = ConfViewModelProvider.getInstance();
        // Does nothing when no ConfDialogViewModel is found for the activity.
        ConfDialogViewModel dialogViewModel = (ConfDialogViewModel) confProviders.getViewModel(getActivity(),
                                                                                               ConfDialogViewModel.class.getName());

        if (dialogViewModel != null) {
            dialogViewModel.toggleToolbar();
        }
    }

    @Override
    public void onRealPause() {
        super.onRealPause();
        // Only the per-resume observers are cleared. The silent-mode observer stays, so a later
        // scene change can still resume the fragment.
        mAddOrRemoveConfLiveDataImpl.removeAllObservers();
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        // Runs on every real resume. onRealPause clears the same holder, so each resume and pause
        // cycle starts from an empty set.
        initLiveData();
    }
}
