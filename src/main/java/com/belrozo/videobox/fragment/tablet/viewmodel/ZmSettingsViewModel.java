/*
 * Holds the settings screen's selected position and three on/off flags as LiveData that observers
 * can watch. Callers write the index through setSelectedIndex and flip each flag through its
 * toggle method, which reads the current value and stores the opposite. All writes use setValue,
 * so these methods must be called on the main thread.
 */
package com.belrozo.videobox.fragment.tablet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * Settings view model
 */
public class ZmSettingsViewModel extends ZmBaseViewModel{

    /**
     * These fields start with no value, so getValue returns null until something writes to them.
     */
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    public final MutableLiveData<Boolean> flagFirst = new MutableLiveData<>();

    public final MutableLiveData<Boolean> flagSecond = new MutableLiveData<>();

    public final MutableLiveData<Boolean> flagThird = new MutableLiveData<>();

    public void setSelectedIndex(int index) {
        selectedIndex.setValue(index);
    }

    public MutableLiveData<Boolean> getFlagFirst() {
        return flagFirst;
    }

    public MutableLiveData<Boolean> getFlagSecond() {
        return flagSecond;
    }

    public MutableLiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public MutableLiveData<Boolean> getFlagThird() {
        return flagThird;
    }

    /**
     * A flag that has never been set becomes false on its first toggle, not true. After that it
     * alternates: null, false, true, false. The other two toggles behave the same way.
     */
    public void toggleFlagFirst() {
        MutableLiveData<Boolean> live = flagFirst;
        Boolean value = live.getValue();
        if (value == null) {
            flagFirst.setValue(false);
        }
        else {
            flagFirst.setValue(!value.booleanValue());
        }
    }

    public void toggleFlagSecond() {
        MutableLiveData<Boolean> live = flagSecond;
        Boolean value = live.getValue();
        if (value == null) {
            flagSecond.setValue(false);
        }
        else {
            flagSecond.setValue(!value.booleanValue());
        }
    }

    public void toggleFlagThird() {
        MutableLiveData<Boolean> live = flagThird;
        Boolean value = live.getValue();
        if (value == null) {
            flagThird.setValue(false);
        }
        else {
            flagThird.setValue(!value.booleanValue());
        }
    }

    @Override
    public String getTag() {
        return "ZmSettingsViewModel";
    }
}
