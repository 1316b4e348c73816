/*
 * Stand-in for the meeting engine's audio session of one conference instance (native, not
 * rebuilt), kept in memory: whether this client has let the host and co-hosts unmute it without
 * asking, and connecting or disconnecting this client's device audio, which the meeting screen is
 * told of (MY_AUDIO_TYPE_CHANGED with the new audio type).
 */
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
    public boolean hostCohostUnmuteMeDirectly;

    public boolean canHostCohostUnmuteMeDirectly() {
        return hostCohostUnmuteMeDirectly;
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
}
