package com.belrozo.videobox.common;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.androidlib.app.ZMActivity;

/**
 * What the meeting screens share when they come to the front.
 */
public class ConfCommonHelper {

    /** The meeting screen is in front again: its toolbar shows the meeting as it is now. */
    public static void refresh(ZMActivity activity) {
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel != null) {
            confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR).setValue(true);
        }
    }
}
