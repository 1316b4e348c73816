package com.belrozo.videobox.conference.ui.container.state.silent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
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
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;
import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfAudioModule;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ZmWaitingRoomConfModel;
import com.belrozo.videobox.fragment.ChatDisabledTipDialog;
import com.belrozo.videobox.fragment.WaitingRoomChatFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.GuestRoleResult;
import us.zoom.proguard.LocalImageDrawable;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.UnreadMessageInfo;
import us.zoom.proguard.WindowInsetsInfo;
import us.zoom.proguard.ZmBaseContainer;
import us.zoom.videomeetings.R;

/**
 * Waiting-room screen shown in silent mode. updateUI picks one of three layouts from
 * waitingRoomType: 2 gives the video layout, 1 the simple layout, anything else the default
 * layout. Observers are registered only while the container is visible.
 */
public class WaitingRoomStateContainer extends ZmBaseContainer implements View.OnClickListener {

    /**
     * Static, so the value is shared by every instance and outlives any single container. updateUI
     * reads it to decide whether the chat bubble stays shown.
     */
    public static boolean hasUnreadChat = false;

    public View descriptionPanel;

    public View leaveButton = null;
    public TextView meetingNumberText = null;
    public TextView titleText = null;
    public TextView meetingTopicText = null;
    public TextView descriptionText = null;

    public TextView unreadBubbleText = null;
    public ImageView titleIcon = null;
    public ViewGroup topBar = null;
    public View leftButton;
    public ImageView reportIcon;
    public ZMAlertDialog nameChangedDialog;
    public ImageView bubbleIcon;

    public View dividerView;

    public PlayerView videoView;
    public SimpleExoPlayer player;

    public PlayerControlView playerControlView;
    public TextView videoStatusText;
    public ProgressBar loadingProgress;
    public View reloadButton;
    public ImageButton muteButton;
    /**
     * Value last passed to the player. It is kept in ConfDataHelper so mute state carries over
     * when the player is rebuilt.
     */
    public float currentVolume = 0.0f;
    /**
     * Value restored on unmute. It is only overwritten with non-zero readings in initializePlayer,
     * so unmuting never restores 0 from that path.
     */
    public float savedVolume = 0.0f;
    /**
     * These three playback fields mirror ConfDataHelper. findPlayerViews reads them back and
     * releasePlayer writes them out, so a new player resumes where the last one stopped.
     */
    public boolean playWhenReady = true;
    public int currentWindow = 0;
    public long playbackPosition = 0;
    /**
     * Splash description from the last updateUI. It is reset to "" when there is no splash data,
     * and updatePanelPadding reads it.
     */
    public String description = "";
    public String videoPath = "";
    public int waitingRoomType = 0;
    /**
     * Last percent applied. setDownloadProgress drops repeats of this value.
     */
    public int downloadProgress = 0;

    public MeetingTitleContainer topBarController = new MeetingTitleContainer();
    public Handler handler = new Handler();
    public ZMAlertDialog waitingDialog;

    /**
     * Only onPlaybackStateChanged acts. Every other callback is an intentional no-op.
     */
    public Player.Listener playerListener =
            new Player.Listener() {

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                    // do nothing
                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {
                    // do nothing
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // do nothing
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    // do nothing
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    // do nothing
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    // do nothing
                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                    // do nothing
                }

                @Override
                public void onDeviceVolumeChanged(int volume, boolean muted) {
                    // do nothing
                }

                @Override
                public void onCues(List<Cue> cues) {
                    // do nothing
                }

                @Override
                public void onEvents(Player player, Player.Events events) {
                    // do nothing
                }

                public void onSeekBackIncrementChanged(long seekMs) {
                    // do nothing
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    // do nothing
                }

                @Deprecated
                public void onSeekProcessed() {
                    // do nothing
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                    // do nothing
                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {
                    // do nothing
                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {
                    // do nothing
                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {
                    // do nothing
                }

                @Override
                public void onMetadata(Metadata metadata) {
                    // do nothing
                }

                @Deprecated
                public void onTracksChanged(
                        TrackGroupArray trackGroups,
                        TrackSelectionArray trackSelections) {
                    // do nothing
                }

                @Override
                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                    // do nothing
                }

                public void onSeekForwardIncrementChanged(long seekMs) {
                    // do nothing
                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    // do nothing
                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                    // do nothing
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // do nothing
                }

                public void onAudioSessionIdChanged(int audioSessionId) {
                    // do nothing
                }

                @Override
                public void onRenderedFirstFrame() {
                    // do nothing
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // The listener can outlive the view binding, so stop here when there is no
                    // view.
                    if (videoView == null) {
                        return;
                    }
                    String stateString = "UNKNOWN_STATE             -";
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            stateString = "ExoPlayer.STATE_IDLE      -";
                            break;
                        case Player.STATE_BUFFERING:
                            // The view ends VISIBLE either way. Passing through GONE first makes
                            // Android lay the view out again once buffering or ready state is
                            // reached.
                            videoView.setVisibility(View.GONE);
                            videoView.setVisibility(View.VISIBLE);
                            stateString = "ExoPlayer.STATE_BUFFERING -";
                            break;
                        case Player.STATE_READY:
                            videoView.setVisibility(View.GONE);
                            videoView.setVisibility(View.VISIBLE);
                            stateString = "ExoPlayer.STATE_READY     -";
                            break;
                        case Player.STATE_ENDED:
                            stateString = "ExoPlayer.STATE_ENDED     -";
                            break;
                    }
                    ZMLog.d(getContainerName(),
                            "changed state to " + stateString);
                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // do nothing
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    // do nothing
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    // do nothing
                }

                @Override
                public void onTracksChanged(Tracks tracks) {
                    // do nothing
                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {
                    // do nothing
                }

                @Override
                public void onVolumeChanged(float volume) {
                    // do nothing
                }

                public void onMaxSeekToPreviousPositionChanged(
                        long maxSeekToPreviousPositionMs) {
                    // do nothing
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    // do nothing
                }

                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
                    // do nothing
                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                    // do nothing
                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                    // do nothing
                }

            };

    /**
     * Announces the title for screen-reader users. It runs delayed from showTitle and re-checks
     * its conditions at run time, because state may have changed during the delay.
     */
    public Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            ZMLog.d(getContainerName(),
                    "mFirstFocusRunnable =" + getActivity());
            ZMActivity activity = getActivity();
            if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                return;
            }
            if (!activity.isActive()) {
                return;
            }
            if (!MeetingUtils.isInSilentMode()) {
                return;
            }
            if (titleText != null) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(titleText, titleText.getContentDescription());
            }
        }
    };

    /**
     * Observers are added when the container turns visible and all removed when it turns hidden.
     * This keeps a single set alive while shown.
     */
    @Override
    public void onStateChanged(int visibility) {
        // Read before super.onStateChanged, which updates the stored visibility. Reading it
        // afterwards would always equal the new value.
        int oldVisibility = getVisibility();
        super.onStateChanged(visibility);
        ZMLog.d(getContainerName(), "setVisibility isInit=%b oldVisibility=%d visibility=%d",
                isInit, oldVisibility, visibility);
        if (!isInit) {
            return;
        }
        ZMLog.d(getContainerName(), "setVisibility visibility=%d", visibility);
        // Repeated calls with the same visibility do nothing, so observers are never registered
        // twice.
        if (oldVisibility != visibility) {
            // 0 is View.VISIBLE.
            if (visibility == 0) {
                leaveContainer.setActive(true);
                HashMap<ZmConfLiveDataType, Observer> map1 = new HashMap<>();
                map1.put(ZmConfLiveDataType.WAIT_ROOM_UN_READ_MSG_CHANGED,
                        new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                updateUnreadCount();
                            }
                        });
                map1.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED,
                        new Observer<ZmConfViewMode>() {
                            @Override
                            public void onChanged(ZmConfViewMode mode) {
                                // A null mode is reported through ZmExceptionDumpUtils and
                                // otherwise ignored.
                                if (mode == null) {
                                    ZmExceptionDumpUtils.throwNullPointException("ON_CONF_VIEW_MODE_CHANGED");
                                    return;
                                }
                                // The guest wait dialog is dismissed only once the view switches
                                // to CONF_VIEW.
                                if (mode != ZmConfViewMode.CONF_VIEW) {
                                    return;
                                }
                                if (waitingDialog != null && waitingDialog.isShowing()) {
                                    waitingDialog.dismiss();
                                }
                            }
                        });
                ZMActivity activity = getActivity();
                observerHelper.addConfLiveDataObservers(activity, activity, map1);

                HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
                map.put(ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS,
                        new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer percent) {
                                setDownloadProgress(percent);
                            }
                        });

                map.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT,
                        new Observer<GuestRoleResult>() {
                            @Override
                            public void onChanged(GuestRoleResult guestRoleResult) {
                                // The dialog is shown before the unread count is refreshed.
                                // showGuestRoleDialog also calls updateUI, which refreshes the
                                // count as well.
                                if (guestRoleResult == null) {
                                    ZmExceptionDumpUtils.throwNullPointException(
                                            "JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT");
                                    return;
                                }
                                showGuestRoleDialog(guestRoleResult);
                                updateUnreadCount();
                            }
                        });
                observerHelper.addConfUICmdObservers(activity, activity, map);

                SparseArray<Observer> sparseArray = new SparseArray<>();
                // 46 is the user name changed command
                sparseArray.put(46,
                        new Observer<RaiseHandData>() {
                            @Override
                            public void onChanged(RaiseHandData data) {
                                if (data == null) {
                                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_NAME_CHANGED");
                                    return;
                                }
                                onUserNameChanged(data.getUserId());
                            }
                        });
                observerHelper.addUserCmdObservers(activity, activity, sparseArray);

            } else {
                // Hiding releases the player first, so its position is saved before observers and
                // the leave container are switched off.
                releasePlayer();
                leaveContainer.setActive(false);
                observerHelper.removeAllObservers();
            }
        }
    }

    @Override
    public void onViewCreated(ViewGroup container) {
        super.onViewCreated(container);
        ZMLog.d(getContainerName(), "init");

        leaveContainer.init(container, LeaveMeetingType.NORMAL_MEETING_LEAVE,
                ZmLeaveContainer.Priority.HIGH, getContainerName(), R.id.tipLayerForSilentMode);
        descriptionPanel = container.findViewById(R.id.panelDescriptionView);
        leaveButton = container.findViewById(R.id.btnLeave);
        meetingNumberText = container.findViewById(R.id.txtMeetingNumber);
        topBar = container.findViewById(R.id.topbar);
        topBarController.init(topBar);
        titleText = container.findViewById(R.id.txtTitle);
        titleIcon = container.findViewById(R.id.imgTitleIcon);
        meetingTopicText = container.findViewById(R.id.meetingTopic);
        descriptionText = container.findViewById(R.id.txtDescription);
        unreadBubbleText = container.findViewById(R.id.txtBubble);
        leftButton = container.findViewById(R.id.left);
        bubbleIcon = container.findViewById(R.id.ivBubble);
        dividerView = container.findViewById(R.id.layourDivider);
        leaveButton.setOnClickListener(this);
        reportIcon = container.findViewById(R.id.ivReport);

        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }

        if (bubbleIcon != null) {
            bubbleIcon.setOnClickListener(this);
        }

        if (unreadBubbleText != null) {
            unreadBubbleText.setOnClickListener(this);
        }

        if (reportIcon != null) {
            reportIcon.setOnClickListener(this);
        }

        // This also restores saved playback state from ConfDataHelper, which initializePlayer
        // later seeks to.
        findPlayerViews(container);

        // This runs before updateUI, so it sees description as it stood before this refresh. On a
        // fresh container that is "", which gives the 60dp padding.
        updatePanelPadding();
        updateUI();

        ZMActivity activity = getActivity();
        if (activity != null) {
            // Re-run on each lifecycle change, so video playback follows the container's
            // visibility.
            ConfActivityHelper.runOnLifecycleChanged(
                    activity,
                    new Runnable() {
                        @Override
                        public void run() {
                            // Play the video while visible, release the player otherwise.
                            if (getVisibility() == 0) {
                                // Only the video layout (type 2) has a player to start or release.
                                if (waitingRoomType == 2 && videoView != null) {
                                    // In PlayerView a timeout of 0 keeps the controller on screen
                                    // instead of auto-hiding it.
                                    videoView.setControllerShowTimeoutMs(0);
                                    initializePlayer(videoPath);
                                    PlayerControlView controller = playerControlView;
                                    if (controller != null && controller.isVisible()) {
                                        videoView.showController();
                                    }
                                }
                            } else if (waitingRoomType == 2) {
                                releasePlayer();
                            }
                        }
                    });
        }
    }

    /**
     * Insets are applied to the top bar only, and only after init has found the view.
     */
    @Override
    public void onApplyInsets(WindowInsetsInfo windowInsets) {
        super.onApplyInsets(windowInsets);

        if (!isInit) {
            return;
        }
        if (topBar == null) {
            return;
        }
        topBar.setPadding(
                windowInsets.getLeft(),
                windowInsets.getTop(),
                windowInsets.getRight(),
                windowInsets.getBottom());
    }

    public void hideLeftButton() {
        if (leftButton != null && leftButton.getVisibility() == View.VISIBLE) {
            leftButton.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the player views and wires their clicks, then restores the playback state saved by
     * an earlier releasePlayer.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void findPlayerViews(ViewGroup container) {
        videoView = container.findViewById(R.id.video_view);
        videoStatusText = container.findViewById(R.id.tvVidoeStatus);
        reloadButton = container.findViewById(R.id.btnReloadVideo);
        if (videoView != null) {
            playerControlView = videoView.findViewById(R.id.exo_controller);
        }
        if (playerControlView != null) {
            muteButton = playerControlView.findViewById(R.id.btnMute);
            DefaultTimeBar progress =
                    videoView.findViewById(R.id.exo_progress);
            // Consume touches so the progress bar can't be used to seek.
            progress.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            if (getActivity() != null && muteButton != null) {
                muteButton.setOnClickListener(this);
                updateMuteButton();
            }
        }
        loadingProgress = container.findViewById(R.id.pbLoadingVidoe);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(this);
        }
        // Restored here, before any player exists, so the first initializePlayer resumes from the
        // stored window and position.
        currentWindow = ConfDataHelper.getInstance().getCurrentWindow();
        playbackPosition = ConfDataHelper.getInstance().getPlaybackPosition();
        playWhenReady = ConfDataHelper.getInstance().isPlayWhenReady();
    }

    /**
     * Shows a name-changed dialog, but only in silent mode and only when the changed user is the
     * local user.
     */
    public void onUserNameChanged(long userId) {
        ZMLog.d(getContainerName(), "onNameIsChanged ");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!MeetingUtils.isInSilentMode()) {
            ZMLog.d(getContainerName(), "is not  isInSilentMode return");
            return;
        }
        // Changes to other users' names are ignored.
        if (!MeetingUtils.isMyself(1, userId)) {
            ZMLog.d(WaitingRoomStateContainer.class.getName(), "is not MySelf userId return");
            return;
        }
        ZMLog.d(WaitingRoomStateContainer.class.getName(), "CMD_USER_NAME_CHANGED");
        CmmUser userInfo = ConfInstMgr.getInstance().getDefaultConfInst().getUserList().getUserById(userId);
        if (userInfo != null) {
            String title = activity.getString(R.string.zm_tip_title_name_is_changed_338890, ZmStringUtils.safeString(userInfo.getScreenName()));
            String msg = activity.getString(R.string.zm_tip_message_name_is_changed_338890, ZmStringUtils.safeString(userInfo.getScreenName()));
            // The dialog is built once and reused. Later changes only replace its title and
            // message.
            if (nameChangedDialog == null) {
                nameChangedDialog = new ZMAlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton(R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                leaveContainer.onClickLeave();
                            }
                        })
                        .create();
            } else {
                nameChangedDialog.updateTitle(title);
                nameChangedDialog.updateDialogMessage(msg);
            }
            // This avoids calling show on a dialog that is already on screen. Because the dialog
            // is not cancelable, it stays until a button is pressed.
            if (!nameChangedDialog.isShowing()) {
                nameChangedDialog.show();
            }

        }
    }

    /**
     * Expects a percent value. It is stored even when the bar is hidden but pushed to the bar only
     * while it is visible.
     */
    public void setDownloadProgress(int percent) {
        if (percent == downloadProgress) {
            return;
        }
        downloadProgress = percent;
        ZMLog.d(getContainerName(), "percent ==%d", downloadProgress);
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setProgress(downloadProgress);
        }
    }

    @Override
    public String getContainerName() {
        return "ZmWaitingRoomStateContainer";
    }

    /**
     * Nothing was created before init, so there is nothing to tear down.
     */
    @Override
    public void onDestroy() {
        ConfDebugLog.trace(WaitingRoomStateContainer.class.getName());
        if (!isInit) {
            return;
        }
        releasePlayer();
        if (nameChangedDialog != null) {
            nameChangedDialog.dismiss();
            nameChangedDialog = null;
        }
        topBarController.onDestroy();
        // Drops any pending focusRunnable so it cannot announce after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == leaveButton) {
            leaveContainer.onClickLeave();
        } else if (v == leftButton) {
            onLeftButtonClick();
        } else if (v == bubbleIcon || v == unreadBubbleText) {
            openWaitingRoomChat();
        } else if (v == muteButton) {
            toggleMute();
        } else if (v == reloadButton) {
            requestVideoDownload();
        } else if (v == reportIcon) {
            startReport2();
        }
    }

    /**
     * Rebuilds the screen from the conference context and splash data. It returns early, leaving
     * views untouched, when the context or the waiting-list feature is missing.
     */
    @Override
    public void updateUI() {
        ZMLog.d(getContainerName(), "updateUI start");
        IDefaultConfContext ctx = ConfInstMgr.getInstance().getDefaultConfContext();
        if (ctx == null) {
            return;
        }

        if (!ctx.supportPutUserinWaitingListUponEntryFeature() || leftButton == null) {
            return;
        }

        if (reportIcon != null) {
            if (ctx.isReportIssueEnabled()) {
                reportIcon.setVisibility(View.VISIBLE);
            } else {
                reportIcon.setVisibility(View.GONE);
            }
        }

        // The left button is always hidden once the feature check passes.
        leftButton.setVisibility(View.GONE);
        MeetingInfoProtos.MeetingInfoProto meetingInfo = ctx.getMeetingItem();
        if (meetingInfo == null) {
            return;
        }

        // Without an activity the top bar cannot refresh, so the meeting number is blanked
        // instead.
        if (getActivity() != null) {
            topBarController.refreshTitle(false, true);
        } else {
            meetingNumberText.setText("");
        }

        ConfAppProtos.CmmWaitingRoomSplashData waitingData =
                ConfInstMgr.getInstance().getDefaultConfStatus().getWaitingRoomSplashData();
        // With no splash data the default layout is used with a null splash, and description is
        // cleared so padding uses the empty case.
        if (waitingData == null) {
            updateDefaultLayout(meetingInfo, null);
            updateUnreadCount();
            description = "";
            return;
        }
        description = waitingData.getDescription();
        ZmWaitingRoomConfModel confViewModel = (ZmWaitingRoomConfModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ZmWaitingRoomConfModel.class.getName());
        if (confViewModel != null) {
            waitingRoomType = confViewModel.getWaitingRoomType(waitingData);
        }
        ZMLog.d(getContainerName(), "mWaitingRoomType == " + waitingRoomType);
        if (waitingRoomType == 2) {
            updateVideoLayout(meetingInfo, waitingData);
        } else if (waitingRoomType == 1) {
            updateSimpleLayout(meetingInfo, waitingData);
        } else {
            updateDefaultLayout(meetingInfo, waitingData);
        }
        updateUnreadCount();

        ZMLog.d(getContainerName(), "updateUI end");

        // This runs after updateUnreadCount, which sets hasUnreadChat when messages are waiting.
        if (hasUnreadChat) {
            setViewVisibility(bubbleIcon, View.VISIBLE);
        } else {
            setViewVisibility(bubbleIcon, View.GONE);
            setViewVisibility(unreadBubbleText, View.GONE);
        }
    }

    /**
     * The splash may be null here. The title then falls back to the default waiting string.
     */
    private void updateDefaultLayout(
            MeetingInfoProtos.MeetingInfoProto info,
            ConfAppProtos.CmmWaitingRoomSplashData splash) {
        ZMLog.d(getContainerName(), "updateDefaultType ");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        setViewVisibility(descriptionText, View.GONE);
        setViewVisibility(titleIcon, View.GONE);
        setViewVisibility(videoView, View.GONE);
        String title = splash != null ? splash.getTitle() : "";
        if (ZmStringUtils.isEmptyOrNull(title)) {
            title =
                    activity.getResources()
                            .getString(R.string.zm_msg_waiting_meeting_nitification_277592);
        }
        showTitle(title, View.VISIBLE);

        ZmWaitingRoomConfModel confViewModel =
                (ZmWaitingRoomConfModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ZmWaitingRoomConfModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        String topic = confViewModel.getMeetingTopic(info);
        if (meetingTopicText != null) {
            if (!ZmStringUtils.isEmptyOrNull(topic)) {
                meetingTopicText.setVisibility(View.VISIBLE);
                meetingTopicText.setText(topic);
            } else {
                meetingTopicText.setVisibility(View.GONE);
            }
        }
        // The default layout anchors the topic to the low guideline. The simple and video layouts
        // anchor it to the bottom guideline.
        adjustTopicToLowGuideline();
    }

    /**
     * Re-anchors the topic's bottom edge on the current constraints of the description panel.
     */
    private void adjustTopicToLowGuideline() {
        if (containerView == null) {
            return;
        }
        ConstraintLayout constraintLayout = containerView.findViewById(R.id.panelDescriptionView);
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        // The old bottom anchor is cleared first so only the new guideline constrains the topic.
        set.clear(R.id.meetingTopic, ConstraintSet.BOTTOM);
        set.connect(
                R.id.meetingTopic,
                ConstraintSet.BOTTOM,
                R.id.guidelineLow,
                ConstraintSet.TOP,
                0);
        set.applyTo(constraintLayout);
    }

    private void adjustTopicToBottomGuideline() {
        if (containerView == null) {
            return;
        }
        ConstraintLayout constraintLayout = containerView.findViewById(R.id.panelDescriptionView);
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.clear(R.id.meetingTopic, ConstraintSet.BOTTOM);
        set.connect(
                R.id.meetingTopic,
                ConstraintSet.BOTTOM,
                R.id.guidelineBottom,
                ConstraintSet.TOP,
                0);
        set.applyTo(constraintLayout);
    }

    /**
     * Only called with non-null splash data from updateUI.
     */
    private void updateSimpleLayout(
            MeetingInfoProtos.MeetingInfoProto info,
            ConfAppProtos.CmmWaitingRoomSplashData splash) {
        ZMLog.d(getContainerName(), "updateSimpleType ");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        setViewVisibility(titleIcon, View.GONE);
        setViewVisibility(videoView, View.GONE);
        setViewVisibility(meetingTopicText, View.VISIBLE);
        setViewVisibility(titleText, View.VISIBLE);
        String title = splash.getTitle();
        if (ZmStringUtils.isEmptyOrNull(title)) {
            title =
                    activity.getResources()
                            .getString(R.string.zm_msg_waiting_meeting_nitification_277592);
        }
        showTitle(title, View.VISIBLE);

        String description = splash.getDescription();
        if (!ZmStringUtils.isEmptyOrNull(description)) {
            setViewVisibility(descriptionText, View.VISIBLE);
            descriptionText.setText(description);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        // Lets a description longer than its view scroll inside it.
        descriptionText.setMovementMethod(new ScrollingMovementMethod());

        ZmWaitingRoomConfModel confViewModel =
                (ZmWaitingRoomConfModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ZmWaitingRoomConfModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        String topic = confViewModel.getMeetingTopic(info);
        if (!ZmStringUtils.isEmptyOrNull(topic)) {
            meetingTopicText.setVisibility(View.VISIBLE);
            meetingTopicText.setText(topic);
        } else {
            meetingTopicText.setVisibility(View.GONE);
        }

        // titleIcon was set GONE above, so a logo path whose drawable is not valid leaves the icon
        // hidden.
        String logo = splash.getLogoPath();
        if (!ZmStringUtils.isEmptyOrNull(logo)) {
            LocalImageDrawable logoDrawable = new LocalImageDrawable(logo);
            if (logoDrawable.isValid()) {
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageDrawable(logoDrawable);
            }
        } else {
            titleIcon.setVisibility(View.GONE);
        }
        adjustTopicToBottomGuideline();
    }

    /**
     * Switches the screen to white-on-black and drives the player or the status text from the
     * splash video download status.
     */
    private void updateVideoLayout(
            MeetingInfoProtos.MeetingInfoProto info,
            ConfAppProtos.CmmWaitingRoomSplashData splash) {
        ZMLog.d(getContainerName(), "updateWaitingByPlayVideo ");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only recolors the report icon when updateUI has already made it visible, so this must
        // run after that step.
        if (reportIcon != null && reportIcon.getVisibility() == View.VISIBLE) {
            reportIcon.setImageResource(R.drawable.zm_ic_report_white);
        }
        setViewVisibility(videoView, View.VISIBLE);
        setViewVisibility(titleIcon, View.GONE);

        ZmWaitingRoomConfModel confViewModel =
                (ZmWaitingRoomConfModel) ConfViewModelProvider
                        .getInstance().getViewModel(getActivity(), ZmWaitingRoomConfModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        String topic = confViewModel.getMeetingTopic(info);
        if (meetingTopicText != null) {
            if (!ZmStringUtils.isEmptyOrNull(topic)) {
                meetingTopicText.setVisibility(View.VISIBLE);
                meetingTopicText.setText(topic);
            }
        }
        showTitle(splash.getTitle(), View.VISIBLE);
        titleText.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
        setViewVisibility(titleIcon, View.GONE);
        setViewVisibility(descriptionText, View.GONE);
        setViewBackgroundColor(dividerView, activity.getResources().getColor(R.color.zm_black));
        setViewBackgroundColor(descriptionPanel, activity.getResources().getColor(R.color.zm_black));
        setViewBackgroundColor(topBar, activity.getResources().getColor(R.color.zm_black));
        String newSpath = splash.getVideoPath();
        ZMLog.d(getContainerName(), "vidoePath= " + newSpath);
        ZMLog.d(getContainerName(), "getVideoDownloadStatus= " + splash.getVideoDownloadStatus());
        int videoDownloadStatus = splash.getVideoDownloadStatus();
        // Status 2 with a path: the old player is released first. Its position is saved and then
        // seeked to by the new player.
        if (videoDownloadStatus == 2
                && !ZmStringUtils.isEmptyOrNull(newSpath)) {
            releasePlayer();
            videoPath = newSpath;
            initializePlayer(videoPath);
        } else if (videoDownloadStatus == 3
                || (videoDownloadStatus == 2
                && ZmStringUtils.isEmptyOrNull(newSpath))) {
            // Status 3, or status 2 without a path, shows the failed message and the reload
            // button.
            setViewVisibility(loadingProgress, View.GONE);
            setViewVisibility(videoStatusText, View.VISIBLE);
            if (videoStatusText != null) {
                videoStatusText.setTextColor(
                        activity.getResources().getColor(R.color.zm_v1_white));
                videoStatusText.setText(activity.getResources().
                        getString(R.string.zm_msg_waiting_meeting_video_failed_297193));
            }
            setViewVisibility(reloadButton, View.VISIBLE);
        } else if (videoDownloadStatus == 1) {
            // Status 1 shows the loading bar. Any other status leaves the status views as they
            // are.
            setViewVisibility(loadingProgress, View.VISIBLE);
            setViewVisibility(videoStatusText, View.VISIBLE);
            if (videoStatusText != null) {
                videoStatusText.setTextColor(
                        activity.getResources().getColor(R.color.zm_text_dim));
                videoStatusText.setText(activity.getResources().
                        getString(R.string.zm_msg_waiting_meeting_video_loading_297193));
            }
        }
        meetingNumberText.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
        adjustTopicToBottomGuideline();
    }

    /**
     * Sets the title text and its spoken description. When visible and spoken feedback is on, it
     * schedules one title announcement.
     */
    private void showTitle(String title, int visibility) {
        ZMLog.d(WaitingRoomStateContainer.class.getName(), "visibility =%d", visibility);
        ConfDebugLog.trace(WaitingRoomStateContainer.class.getName());
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        titleText.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (!ZmStringUtils.isEmptyOrNull(title)) {
                titleText.setText(title);
                // The spoken description is the title followed by the default waiting string,
                // joined with a period.
                titleText.setContentDescription(String.format("%1$s.%2$s", title,
                        activity.getResources().
                                getString(R.string.zm_msg_waiting_meeting_nitification_277592)));
            } else {
                titleText.setText(activity.getResources().
                        getString(R.string.zm_msg_waiting_meeting_nitification_277592));
                titleText.setContentDescription(titleText.getText());
            }
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)
                    && getVisibility() == View.VISIBLE
                    && MeetingUtils.isInSilentMode()
            ) {
                // Any pending announcement is removed first, so repeated calls produce one
                // announcement after ANNOUNCE_DELAY.
                handler.removeCallbacks(focusRunnable);
                handler.postDelayed(focusRunnable, CommonConstants.ANNOUNCE_DELAY);
            }
        }
    }

    /**
     * Null-tolerant helpers, because several views are optional in the layout.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setViewBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    private void onLeftButtonClick() {
        hideLeftButton();
    }


    private void openWaitingRoomChat() {
        final ZMActivity zMActivity = getActivity();
        if (zMActivity == null) {
            return;
        }
        IDefaultConfContext ctx = ConfInstMgr.getInstance().getDefaultConfContext();
        // The chat opens only when the context exists, waiting-room chat is enabled and host chat
        // to the waiting room is not disabled. Otherwise a tip dialog is shown.
        if (ctx != null
                && ctx.isWaitingRoomChatEnabled()
                && !ctx.isHostChatToWaitingRoomDisabled()) {
            WaitingRoomChatFragment.show(zMActivity, 0, null);
        } else {
            ChatDisabledTipDialog.show(zMActivity);
        }
    }

    /**
     * Starts playback of path. It does nothing without an activity, with an empty path, or outside
     * the video layout (type 2).
     */
    private void initializePlayer(final String path) {
        ZMLog.d(getContainerName(), "initializePlayer");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ZmStringUtils.isEmptyOrNull(path)) {
            return;
        }
        if (waitingRoomType != 2) {
            return;
        }
        // The player is built once and reused until releasePlayer sets it to null.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(activity).build();
            // The second argument false means the player does not manage audio focus itself.
            player.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setUsage(C.USAGE_MEDIA)
                            .setContentType(C.CONTENT_TYPE_MOVIE)
                            .build(),
                    false);
        }
        if (videoView != null) {
            // PlayerView ignores setting the player it already holds, so clearing it first forces
            // a rebind.
            videoView.setPlayer(null);
            videoView.setPlayer(player);
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(path));
            player.addListener(playerListener);
            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(playWhenReady);
            // Resumes at the window and position saved by the last releasePlayer.
            player.seekTo(currentWindow, playbackPosition);
            player.prepare();
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            setViewVisibility(loadingProgress, View.GONE);
            setViewVisibility(videoStatusText, View.GONE);
            float volume = player.getVolume();
            // A zero reading is not stored, so savedVolume keeps the last non-zero value for
            // unmuting.
            if (volume != 0) {
                savedVolume = volume;
            }
            // The stored value wins over the player's own, so a muted state (0) survives a
            // rebuild.
            currentVolume = ConfDataHelper.getInstance().getCurrentVolume();
            player.setVolume(currentVolume);
            videoView.showController();
            // The audio module is told only when the container is actually shown.
            if (getVisibility() == View.VISIBLE) {
                ConfAudioModule.getInstance().onVideoStarted();
            }
        }
    }

    /**
     * Saves playWhenReady, position and window to ConfDataHelper before the player is dropped. The
     * next initializePlayer, even in a new container, resumes from them.
     */
    private void releasePlayer() {
        ZMLog.d(getContainerName(), "releasePlayer");
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            ConfDataHelper.getInstance().setIsPlayWhenReady(playWhenReady);
            ZMLog.d(getContainerName(), "releasePlayer mPlayWhenReady= " + playWhenReady);
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentMediaItemIndex();
            ZMLog.d(getContainerName(), "releasePlayer mPlaybackPosition= " + playbackPosition);
            ConfDataHelper.getInstance().setCurrentWindow(currentWindow);
            ConfDataHelper.getInstance().setPlaybackPosition(playbackPosition);
            player.removeListener(playerListener);
            player.release();
            // Cleared so the next initializePlayer builds a fresh player.
            player = null;
        }
    }


    /**
     * The icon shows the current state. The content description names the action a tap performs,
     * so when muted it reads "unmute".
     */
    private void updateMuteButton() {
        Activity activity = getActivity();
        if (muteButton != null && activity != null) {
            if (ConfDataHelper.getInstance().isMuted()) {
                muteButton.setImageResource(R.drawable.zm_icon_mute);
                muteButton.setContentDescription(activity.getResources().
                        getString(R.string.zm_mi_unmute));
            } else {
                muteButton.setImageResource(R.drawable.zm_icon_unmute);
                muteButton.setContentDescription(activity.getResources().
                        getString(R.string.zm_mi_mute));
            }
        }
    }

    /**
     * Ignored when no player exists. Mute flag and volume are written to ConfDataHelper together
     * so initializePlayer and updateMuteButton agree.
     */
    private void toggleMute() {
        ZMLog.d(getContainerName(), "onClickMute ");
        if (player != null) {
            if (ConfDataHelper.getInstance().isMuted()) {
                currentVolume = savedVolume;
                player.setVolume(currentVolume);
                ConfDataHelper.getInstance().setIsMuted(false);
                ConfDataHelper.getInstance().setCurrentVolume(currentVolume);
            } else {
                // savedVolume is captured here, before currentVolume drops to 0, and unmuting
                // passes it back.
                savedVolume = player.getVolume();
                currentVolume = 0;
                player.setVolume(currentVolume);
                ConfDataHelper.getInstance().setIsMuted(true);
                ConfDataHelper.getInstance().setCurrentVolume(currentVolume);
            }
            updateMuteButton();
        }
    }

    private void requestVideoDownload() {
        ConfInstMgr.getInstance().getDefaultConfStatus().requestToDownloadWaitingRoomVideo();
        setViewVisibility(loadingProgress, View.VISIBLE);
        setViewVisibility(videoStatusText, View.GONE);
        setViewVisibility(reloadButton, View.GONE);
        // Reset so the first progress report of the new download passes the repeat check. For
        // example, if the last run stopped at 40, a new 40 is still applied.
        downloadProgress = 0;
    }

    private void startReport2() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmInMeetingReportMgr.getInstance().startReport(activity);
    }

    /**
     * Refreshes the UI for any result. The wait dialog appears only for a successful result that
     * reports a guest.
     */
    private void showGuestRoleDialog(GuestRoleResult guestRoleResult) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateUI();
        if (guestRoleResult.isSuccess() && guestRoleResult.isGuest()) {
            // Built once and reused. It is not cancelable and is dismissed when the view mode
            // turns to CONF_VIEW.
            if (waitingDialog == null) {
                waitingDialog =
                        new ZMAlertDialog.Builder(activity)
                                .setMessage(R.string.zm_alert_wait_content_87408)
                                .setCancelable(false)
                                .setPositiveButton(
                                        R.string.zm_btn_ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                .create();
            }
            if (!waitingDialog.isShowing()) {
                waitingDialog.show();
            }
        }
    }

    /**
     * Only dark mode swaps in the white icon. Otherwise the current icon is kept.
     */
    private void updateChatIcon() {
        if (!ConfDebugLog.isDarkMode() || bubbleIcon == null) {
            return;
        }
        bubbleIcon.setImageResource(R.drawable.zm_icon_waiting_room_chat_white);
    }

    /**
     * Updates the unread bubble and its spoken description. Invalid info leaves everything
     * unchanged.
     */
    private void updateUnreadCount() {
        ZmWaitingRoomConfModel confViewModel =
                (ZmWaitingRoomConfModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ZmWaitingRoomConfModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        UnreadMessageInfo info = confViewModel.getUnreadMessageInfo();
        if (info.isInvalid()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String description;
        // For example, 3 unread messages show "3" in the bubble and use the plural string for 3.
        if (info.getUnreadCount() > 0) {
            hasUnreadChat = true;
            unreadBubbleText.setVisibility(View.VISIBLE);
            bubbleIcon.setVisibility(View.VISIBLE);
            unreadBubbleText.setText(String.valueOf(info.getUnreadCount()));
            description = activity.getResources().getQuantityString(R.plurals.zm_accessibility_waiting_room_unread_message_button_46304,
                    info.getUnreadCount(), String.valueOf(info.getUnreadCount()));
        } else {
            // A count of 0 hides only the number. The bubble icon's visibility is not changed
            // here.
            unreadBubbleText.setVisibility(View.GONE);
            description = activity.getResources().getString(R.string.zm_btn_chat_109011);
        }
        if (bubbleIcon != null) {
            // The video layout's black background always uses the white chat icon.
            if (waitingRoomType == 2) {
                bubbleIcon.setImageResource(R.drawable.zm_icon_waiting_room_chat_white);
            } else {
                updateChatIcon();
            }
            bubbleIcon.setContentDescription(description);
        }
    }

    /**
     * Sets the description panel's bottom padding from description and orientation: 60dp when
     * empty, 20dp in portrait, 10dp in landscape. At density 2.0, 60dp is 120px.
     */
    private void updatePanelPadding() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ZmStringUtils.isEmptyOrNull(description))  {
            descriptionPanel.setPadding(
                    0, 0, 0,
                    ZmUIUtils.dip2px(activity, 60.0f));
            return;
        }
        if (ZmUIUtils.isPortraitMode(activity)) {
            if (ZmStringUtils.isEmptyOrNull(description)) {
                return;
            }
            descriptionPanel.setPadding(
                    0, 0, 0,
                    ZmUIUtils.dip2px(activity, 20.0f));
        } else {
            descriptionPanel.setPadding(
                    0, 0, 0,
                    ZmUIUtils.dip2px(activity, 10.0f));
        }
    }
}
