package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.media.AudioManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * The meeting's audio output on this device.
 */
public class ConfAudioModule {
    private static final ConfAudioModule instance = new ConfAudioModule();

    public static ConfAudioModule getInstance() {
        return instance;
    }

    /** What the module plays on its own (0: the connecting tone). */
    public int playState = -1;

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * Turns the loud speaker of the instance's audio on or off: as the user prefers, or, with no
     * preference, on unless a wired headset is plugged in.
     */
    public void updateLoudSpeakerStatus(int confinstType) {
        AudioSessionMgr audio = ConfInstMgr.getInstance().getConfInst(confinstType).getAudioObj();
        if (audio == null) {
            return;
        }
        int prefered = audio.getPreferedLoudSpeakerStatus();
        if (prefered == -1) {
            AudioManager audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
            audio.setLoudSpeakerStatus(audioManager == null || !audioManager.isWiredHeadsetOn());
        } else {
            audio.setLoudSpeakerStatus(prefered == 1);
        }
    }
}
