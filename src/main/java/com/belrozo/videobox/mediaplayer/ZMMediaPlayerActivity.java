/*
 * Plays one video full screen with an ExoPlayer bound to a PlayerView. The video's path or URI
 * string arrives in the launching intent. The player is built when the activity comes forward and
 * released when it goes away. Fields hold play-when-ready, window index and position, so a rebuilt
 * player resumes where the last one stopped. When ZmOsUtils.isAtLeastN is true this pairing runs
 * in onStart/onStop, otherwise in onResume/onPause. Controller visibility drives the top panel,
 * the back button finishes the activity, and a nested listener logs playback state changes.
 */
package com.belrozo.videobox.mediaplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;
import com.belrozo.videobox.VideoBoxApplication;

import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;

public class ZMMediaPlayerActivity extends ZMActivity implements PlayerControlView.VisibilityListener, View.OnClickListener {

    /**
     * Intent extra key under which both start overloads store the video path and onCreate reads it
     * back.
     */
    public static final String EXTRA_VIDEO_PATH = "args_video_path";
    public static final String TAG = "ZMMediaPlayerActivity";


    public String videoPath;
    public ImageButton backButton;
    public View panelTop;

    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * Written by releasePlayer and reapplied by initializePlayer, so playback state carries across
     * a release and rebuild. The defaults start playback at the beginning of the first window.
     */
    public boolean playWhenReady = true;
    public int windowIndex = 0;
    public long positionMs = 0;


    public ZMMediaPlayerActivity() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);

        Intent intent = getIntent();
        // Without an intent there is no path to play, so the activity closes before any view is
        // wired up.
        if (intent == null) {
            finish();
            return;
        }
        // Read once here and reused by every later player rebuild.
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        panelTop = findViewById(R.id.panelTop);
        backButton = (ImageButton)findViewById(R.id.btnBack);
        playerView = (PlayerView)findViewById(R.id.playerView);
        if (playerView != null) {
            playerView.setControllerVisibilityListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        // Must exist before initializePlayer runs, because that method attaches the listener only
        // when it is non-null. onCreate always precedes onStart and onResume, so it is set in
        // time.
        playerListener = new PlayerListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // When isAtLeastN is false the player lives from onResume to onPause. The null check
        // avoids building over a player that already exists.
        if ((ZmOsUtils.isAtLeastN() == false) && (player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ZmOsUtils.isAtLeastN() == false) {
            releasePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When isAtLeastN is true the player lives from onStart to onStop, so playback survives a
        // pause while the activity is still visible.
        if (ZmOsUtils.isAtLeastN()) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    /**
     * Reuses an existing player or builds a new one, then binds it to the view and attaches the
     * listener. It then loads a media item parsed from videoPath and restores the saved
     * play-when-ready flag and position. Only after that does prepare start loading.
     */
    private void initializePlayer() {
        if (player == null) {
            VideoBoxApplication app = VideoBoxApplication.getNonNullInstance();
            // Seeks back and forward by 15000 ms
            player = new SimpleExoPlayer.Builder(app).setSeekBackIncrementMs(15000L)
                    .setSeekForwardIncrementMs(15000L).build();
        }

        if (playerView != null) {
            playerView.setPlayer(player);
        }

        Uri uri = Uri.parse(videoPath);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        if (playerListener != null) {
            player.addListener(playerListener);
        }
        player.setMediaItem(mediaItem);

        player.setPlayWhenReady(playWhenReady);
        // Seeking before prepare makes loading begin at the saved spot. For example, a release at
        // 42000 ms in window 0 resumes playback at 42 s.
        player.seekTo(windowIndex, positionMs);
        player.prepare();
    }

    /**
     * Captures play-when-ready, position and window index before release, because the player
     * object is then dropped. Nulling it lets the next initializePlayer build a fresh one and
     * turns a second release call into a no-op.
     */
    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            positionMs = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            player.release();
            player = null;
        }

    }

    /**
     * Requests immersive full screen on the player view, hiding the status and navigation bars.
     * Sticky immersion lets the user swipe the bars back temporarily. Because it runs on every
     * onResume, the flags are reapplied each time the activity returns to the foreground.
     */
    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        if (playerView != null) {
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Does nothing for a null activity or a null or empty path. Otherwise it launches this
     * activity in the caller's task.
     */
    public static void start(Activity activity, String videoPath) {
        if (activity == null || ZmStringUtils.isEmptyOrNull(videoPath)) {
            return;
        }

        Intent intent = new Intent(activity, ZMMediaPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        ActivityLauncher.startActivity((Context) activity, intent);
    }

    /**
     * Makes the same checks as the Activity overload. It adds FLAG_ACTIVITY_NEW_TASK because a
     * context that is not an activity has no task to launch into.
     */
    public static void start(Context context, String videoPath) {
        if (context == null || ZmStringUtils.isEmptyOrNull(videoPath)) {
            return;
        }

        Intent intent = new Intent(context, ZMMediaPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }

    public PlayerListener playerListener;

    /**
     * Every callback is empty except onPlaybackStateChanged, which only logs. Being static, the
     * class holds no reference to the activity.
     */
    public static class PlayerListener implements Player.Listener {

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

        }

        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {

        }

        @Override
        public void onCues(List<Cue> cues) {

        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {

        }

        @Override
        public void onEvents(Player player, Player.Events events) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {

        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onMetadata(Metadata metadata) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlaybackStateChanged(int state) {
            String stateString;

            // Cases 1 to 4 are labelled as idle, buffering, ready and ended; any other value logs
            // as unknown. The padding keeps the labels aligned in the log.
            switch (state) {
                case 1:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case 2:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case 3:
                    stateString = "ExoPlayer.STATE_READY     -";
                    break;
                case 4:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }
            ZMLog.d(TAG, "changed state to " + stateString);

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {

        }

        @Override
        public void onPlayerErrorChanged(PlaybackException error) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        }

        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

        }

        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

        }

        public void onSeekProcessed() {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

        }

        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onTracksChanged(Tracks tracksInfo) {

        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {

        }

        @Override
        public void onVolumeChanged(float volume) {

        }
    }

    /**
     * Copies the controller's visibility onto the top panel, so the panel shows and hides together
     * with the playback controls.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        if (panelTop != null) {
            panelTop.setVisibility(visibility);
        }
    }

    /**
     * In onCreate only the back button is registered with this click listener, so this comparison
     * picks it out and closes the player.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }
}
