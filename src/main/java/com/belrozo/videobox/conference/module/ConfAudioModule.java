package com.belrozo.videobox.conference.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.WeakHashMap;

/**
 * The meeting's audio output on this device: while a meeting screen is registered, plugging a
 * headset in or out sets the loud speaker again.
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

    /** The headset receiver of each registered meeting screen. */
    private final WeakHashMap<Activity, BroadcastReceiver> headsetReceivers = new WeakHashMap<>();

    public void registerActivity(Activity activity) {
        if (headsetReceivers.containsKey(activity)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateLoudSpeakerStatus(ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType());
            }
        };
        headsetReceivers.put(activity, receiver);
        activity.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    public void unregisterActivityListener(Activity activity) {
        BroadcastReceiver receiver = headsetReceivers.remove(activity);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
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

    /** The waiting room's video started: its sound plays on the loud speaker as the meeting's would. */
    public void onVideoStarted() {
        updateLoudSpeakerStatus(ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType());
    }
}
