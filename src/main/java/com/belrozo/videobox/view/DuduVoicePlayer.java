/*
 * Loops one raw sound resource through a MediaPlayer held in the player field, which is the only
 * state that startPlay and stopPlay share. startPlay prepares synchronously and stores the player
 * only after it has started, so a failed start leaves player null and a later call can try again;
 * stopPlay stops and releases whatever is stored.
 */
package com.belrozo.videobox.view;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;

import java.io.IOException;

import us.zoom.androidlib.util.ZMLog;

/**
 * Plays a raw sound (the connecting tone) over and over on the given audio stream, from
 * startPlay until stopPlay.
 */
public class DuduVoicePlayer {
    private static final String TAG = "DuduVoicePlayer";
    private final int rawRes;
    private final int streamType;
    /** The player while the sound plays, else null. */
    @Nullable
    public MediaPlayer player;

    public DuduVoicePlayer(int rawRes, int streamType) {
        this.rawRes = rawRes;
        this.streamType = streamType;
    }

    public void startPlay() {
        // A second startPlay while the sound plays keeps the running loop rather than stacking
        // another player on top of it.
        if (player != null) {
            return;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            mediaPlayer.setDataSource(context, Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + rawRes));
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
        } catch (IOException | RuntimeException e) {
            ZMLog.e(TAG, "startPlay " + e);
            // The half-built player was never stored in player, so stopPlay could not reach it; it
            // is released here instead.
            mediaPlayer.release();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
