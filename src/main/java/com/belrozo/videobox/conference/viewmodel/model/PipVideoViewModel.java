package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.RaiseHandData;
import us.zoom.videomeetings.R;

/**
 * The video users of the meeting screens (main and picture-in-picture); the provider keeps its
 * ConfPipUserModel under this class's name.
 */
public abstract class PipVideoViewModel extends ZmBaseViewModel {
    /** The host asks this client to start its video: the meeting screens ask (SHOW_ASK_START_VIDEO_DLG). */
    public void onVideoRequestUnmute(RaiseHandData data) {
        ConfStateDispatcher.getInstance().dispatch(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG, R.string.zm_msg_host_ask_start_video);
    }
}
