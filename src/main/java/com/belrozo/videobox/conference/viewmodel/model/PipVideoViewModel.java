package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipBaseViewModel;

import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.proguard.RaiseHandData;
import us.zoom.videomeetings.R;

/**
 * The video users of the meeting screens (main and picture-in-picture); the provider keeps its
 * ConfPipUserModel under this class's name.
 */
public abstract class PipVideoViewModel extends PipBaseViewModel {
    /** The meeting screen's share live data of the type. */
    public abstract <T> ZmMutableLiveData<T> getLiveData(ZmShareLiveDataType type);

    /** The host asks this client to start its video: the meeting screens ask (SHOW_ASK_START_VIDEO_DLG). */
    public void onVideoRequestUnmute(RaiseHandData data) {
        ConfStateDispatcher.getInstance().dispatch(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG, R.string.zm_msg_host_ask_start_video);
    }
}
