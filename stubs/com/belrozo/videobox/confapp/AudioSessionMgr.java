/*
 * Stand-in for the meeting engine's audio session of one conference instance (native, not
 * rebuilt), kept in memory: whether this client has let the host and co-hosts unmute it without
 * asking, the loud speaker the user prefers (-1 no preference, 0 off, 1 on) and whether the loud
 * speaker is on, and connecting or disconnecting this client's device audio, which the meeting
 * screen is told of (MY_AUDIO_TYPE_CHANGED with the new audio type), and unmuting this client
 * (MY_AUDIO_STATUS_CHANGED); when the device audio drops, the meeting screens are also asked to
 * offer the audio selection (SHOW_AUDIO_SELECTION_DLG).
 */
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
    public boolean hostCohostUnmuteMeDirectly;
    public int preferedLoudSpeakerStatus = -1;
    public boolean loudSpeakerOn;

    public boolean canHostCohostUnmuteMeDirectly() {
        return hostCohostUnmuteMeDirectly;
    }

    public void setPreferedLoudSpeakerStatus(int status) {
        preferedLoudSpeakerStatus = status;
    }

    public int getPreferedLoudSpeakerStatus() {
        return preferedLoudSpeakerStatus;
    }

    public void setLoudSpeakerStatus(boolean on) {
        loudSpeakerOn = on;
    }

    /** This client's audio runs through the device (true, type 0) or is disconnected (type 2). */
    public boolean turnOnOffAudioSession(boolean on) {
        CmmUser myself = com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst.getBaseDefaultConfInst().getMyself();
        if (myself == null) {
            return false;
        }
        myself.audioStatus.audiotype = on ? 0 : 2;
        com.belrozo.videobox.conference.state.ConfStateDispatcher.getInstance().dispatch(
                com.belrozo.videobox.conference.model.message.ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, myself.audioStatus.audiotype);
        return true;
    }

    /**
     * This client unmutes; the meeting screen is told (MY_AUDIO_STATUS_CHANGED, 0). Refused
     * (false) without connected audio.
     */
    public boolean startAudio() {
        CmmUser myself = com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst.getBaseDefaultConfInst().getMyself();
        if (myself == null || myself.audioStatus.audiotype == 2) {
            return false;
        }
        myself.audioStatus.isMuted = false;
        com.belrozo.videobox.conference.state.ConfStateDispatcher.getInstance().dispatch(
                com.belrozo.videobox.conference.model.message.ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED, 0);
        return true;
    }

    /** The device audio drops (another app takes it): this client's audio is disconnected, and it is asked to choose again. */
    public void dropAudio() {
        if (turnOnOffAudioSession(false)) {
            com.belrozo.videobox.conference.state.ConfStateDispatcher.getInstance().dispatch(
                    com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG, true);
        }
    }
}
