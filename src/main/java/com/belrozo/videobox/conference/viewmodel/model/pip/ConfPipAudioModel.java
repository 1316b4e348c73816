package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfPipViewModel;

import com.belrozo.videobox.conference.viewmodel.model.ui.TooltipConfig;

import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RecordStatusData;
import us.zoom.videomeetings.R;

/**
 * The meeting's audio and recording as the meeting screen shows them.
 */
public class ConfPipAudioModel extends ConfPipViewModel {
    private final ZmBaseConfViewModel confViewModel;

    public ConfPipAudioModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "ConfPipAudioModel";
    }

    /**
     * The recording of the meeting this client is in: the record button shows while it is being
     * recorded; null when the meeting has no recording manager.
     */
    public RecordStatusData getRecordStatus() {
        RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
        if (recordMgr == null) {
            return null;
        }
        boolean recording = recordMgr.isRecordingInProgress();
        return new RecordStatusData(recording, recording, recordMgr.isPreparing(),
                recordMgr.isPaused() || recordMgr.isCMRPaused(),
                ConfStatusManager.getInstance().isStartingRecordShown());
    }

    /** The meeting screen's own sound (the connecting tone) stops (STOP_PLAY_DUDU_VOICE). */
    public void stopAudio() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE).setValue(true);
    }

    /** A user's audio changed: the screen's parts showing audio state refresh (AUDIO_STATUS_CHANGED). */
    public void onAudioStatusChanged() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.AUDIO_STATUS_CHANGED).setValue(true);
    }

    /** Asks the meeting screen to offer the ways to join the meeting's audio. */
    public void showJoinAudioDialog() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG).setValue(true);
    }

    /** The audio options show on this model's meeting screen, for this client to connect its audio. */
    public void showAudioSelection() {
        ConfActivityHelper.showAudioOptions(0, ConfViewModelProvider.getInstance().getActivityOf(this));
    }

    /** The host asks this client to unmute: a tip tells it (SHOW_NORMAL_MESSAGE_TIP). */
    public void onHostAskUnmute(RaiseHandData data) {
        String message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_host_ask_unmute);
        confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_NORMAL_MESSAGE_TIP)
                .setValue(new TooltipConfig.Builder("HostAskUnmuteTip", 3000).withMessageAndAccText(message).build());
    }
}
