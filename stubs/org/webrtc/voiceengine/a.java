/*
 * Stand-in for the meeting engine's voice engine helper (native-backed, under its shrunk name a;
 * not served by any registry): a() answers the audio stream the meeting's voice plays on, the
 * voice-call stream while the device is in communication, else the music stream.
 */
package org.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioManager;

import com.belrozo.videobox.VideoBoxApplication;

public class a {
    public static int a() {
        AudioManager audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION
                ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }
}
