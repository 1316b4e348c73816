package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfPipViewModel;

import us.zoom.proguard.RecordStatusData;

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
}
