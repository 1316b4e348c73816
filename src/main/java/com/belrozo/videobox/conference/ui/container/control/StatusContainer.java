/*
 * Keeps the row of small meeting status indicators and prompts in step with conference state, and
 * handles taps on them. onInitView looks up each indicator view, sets this container as the click
 * listener and then calls initData. initData registers observers for dialog, conf, UI-command,
 * numbered-command, audio and share LiveData, plus the toolbar-visibility and SIP-call streams.
 * Each observer calls an update method that reads singletons or view models, sets view visibility
 * and usually ends in updateFlowPadding. The handler, the single tipPopup and the initDone latch
 * are shared across calls, and onDestroy clears the handler and the popup.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ShareStatusMgr;
import com.belrozo.videobox.conference.module.ConfHelperModule;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.ui.dialog.NewAppsBottomSheet;
import com.belrozo.videobox.conference.ui.container.control.status.StatusPresenter;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfMeetingModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.AppUsersViewModel;
import com.belrozo.videobox.conference.viewmodel.model.MeetingStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.PanelState;
import com.belrozo.videobox.conference.viewmodel.model.ui.TimedFlag;
import com.belrozo.videobox.dialog.PollDialogHelper;
import com.belrozo.videobox.fragment.LobbyAlertFragment;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;
import com.belrozo.videobox.util.ActivityHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.TipDialogHelper;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import app.conf.util.ConfUtil;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.utils.ZmViewUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMTextButton;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.module.data.model.PollingStatus;
import us.zoom.proguard.JoinLeaveBackstageResult;
import us.zoom.proguard.RecordingStartEvent;
import us.zoom.proguard.ConfSignalEvent;
import us.zoom.proguard.RecordStatusData;
import us.zoom.proguard.ArchiveRefreshData;
import us.zoom.proguard.ShareActiveUserEvent;
import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.ModeSelectHelper;
import us.zoom.proguard.ArchiveReminderEvent;
import us.zoom.proguard.TipPopupWindow;
import us.zoom.proguard.LobbyStatusData;
import us.zoom.proguard.ConfToastUtil;
import us.zoom.proguard.BandwidthAlertEvent;
import us.zoom.videomeetings.R;

/**
 * Also acts as the View.OnClickListener for every tappable indicator. onClick matches the tapped
 * view by identity against the fields below, so a field must hold the same instance that received
 * setOnClickListener(this).
 */
public class StatusContainer extends BaseMainControlContainer implements View.OnClickListener {
    //handler
    public Handler handler = new Handler();

    // record
    public View recordPanel;

    /**
     * Plays the animation from recordAnimResId while recording is active and not paused. It is
     * cleared when recording pauses or stops.
     */
    public ImageView recordAnimImage;

    /**
     * Loaded again through AnimationUtils on each updateRecordButton call that finds recording
     * active and unpaused, then started on recordAnimImage.
     */
    @AnimRes
    public int recordAnimResId = R.anim.zm_red_dot_shark_anim;

    // ndi
    public AppCompatImageView ndiIcon;

    // gov
    public AppCompatImageView govIcon;

    // focus mode
    public View focusModePanel;

    // apps
    public AppCompatImageView appsIcon;

    // livestream
    public View livestreamPanel;

    // lobby
    public View lobbyPanel;

    // bandwidthlimit
    public AppCompatImageView bandwidthLimitIcon;

    /**
     * Visible only while the default conf context reports the audio watermark as enabled. It is
     * refreshed from refreshStatus.
     */
    public AppCompatImageView audioWatermarkIcon;

    /**
     * Visible when the current audio manager allows a host or cohost to unmute this user directly.
     * It is updated on audio status changes and in refreshStatus.
     */
    public AppCompatImageView unmuteIcon;

    // interpretation
    public View interpretationPanel;

    /**
     * Its image is set by the interpretation manager from the active language's icon content.
     */
    public TextView languageIcon;

    /**
     * Holds the active language's display name. Names longer than eight characters are cut to five
     * characters plus "...".
     */
    public TextView languageName;

    // polling
    public View pollIndicator;

    // archive
    public View archiveView;

    //webinar practice session
    public TextView backstagePrompt;

    /**
     * Redrawn together with presentingAvatar and watchWebinarText by
     * ConfActivityHelper.refreshPresentingPrompt. A tap on the prompt or the avatar calls
     * startPip.
     */
    public LinearLayout presentingPrompt;

    /**
     * Tapping the avatar does the same as tapping presentingPrompt: onClick sends both to
     * startPip.
     */
    public AvatarView presentingAvatar;

    /**
     * A tap here calls stopPip, which reverses startPip.
     */
    public TextView watchWebinarText;

    /**
     * Shown only while green room is enabled and MeetingUtils reports backstage as on air.
     */
    public View backstageOnAirView;

    /**
     * A tap asks PipControlModel to share the camera. Taps that isFastClick rejects within 1500 ms
     * are ignored.
     */
    public View shareCameraButton;

    /**
     * Only looked up and given the touch alpha effect in onInitView. This container attaches no
     * click handling to it.
     */
    public ZMTextButton controlCameraButton;

    // switchToShare
    public View switchToShareButton;

    //back to phone call
    public Button backToCallButton;

    /**
     * At most one popup exists at a time. showTipPopup reuses it by updating its text, and
     * resetLobbyPrompt and onDestroy dismiss it and set it to null so the next call builds a new
     * one.
     */
    public TipPopupWindow tipPopup;

    /**
     * Shows who is starting a recording. Record state updates set it INVISIBLE rather than GONE,
     * so it keeps its space in the layout.
     */
    public TextView startingRecordText;

    /**
     * updateFlowPadding scans the ids this Flow references to choose the padding of its
     * ConstraintLayout parent.
     */
    public Flow topLeftFlow;

    // status presenter
    public StatusPresenter statusPresenter = new StatusPresenter();

    /**
     * One-shot latch for refreshStatus. It lets the archive status check run only on the first
     * call of this instance.
     */
    public boolean initDone = false;

    /**
     * The share-started flag is set before refreshPipState, because the pip model recomputes its
     * state after the flag changes. The presenting prompt is redrawn last so it reflects the new
     * state.
     */
    private void startPip() {
        ShareStatusMgr.getInstance().setShareStarted(true);
        PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), PipViewModel.class.getName());
        if (pipControlModel != null) {
            pipControlModel.refreshPipState();
        }
        ConfActivityHelper.refreshPresentingPrompt(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
    }

    /**
     * Runs DEFAULT_DELAY after a recording-start event. It does nothing unless the activity exists
     * and isActive() is true. If the record panel ends up on screen, the toolbar is asked to hide
     * with a zero delay.
     */
    private void refreshRecordStatus() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isActive()) {
            updateRecordingState();
            if (recordPanel != null && recordPanel.isShown()) {
                BaseMeetingToolbarContainer toolbarContainer = getMeetingControlContainer();
                if (toolbarContainer != null) {
                    toolbarContainer.hideToolbarDelayed(0);
                }
            }
        }
    }

    /**
     * Shows the NDI icon only while the default conf status reports NDI broadcasting. It then
     * recomputes the flow padding because a flow child may have changed visibility.
     */
    private void updateNdiIndicator() {
        if (ndiIcon == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        ZMLog.d(getTag(), "updateNDIIndicator: confStatus.isNDIBroadcasting()" + confStatus.isNDIBroadcasting());
        ndiIcon.setVisibility(confStatus.isNDIBroadcasting() ? View.VISIBLE : View.GONE);
        updateFlowPadding();
    }

    /**
     * The button is VISIBLE only when all four checks pass: the UI state has share content,
     * sharing is active, the toolbar is showing and no scene switch is in progress. For example,
     * while sharing with the toolbar hidden it goes GONE. That is why onToolbarVisibilityChanged
     * calls this method on every toolbar change.
     */
    private void updateSwitchToShareButton() {
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        BaseMeetingToolbarContainer toolbarContainer = getMeetingControlContainer();
        // A missing button or toolbar container is passed to the null-report helper, and the
        // method goes no further.
        if (switchToShareButton == null || toolbarContainer == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateSwitchToShareButton");
            return;
        }

        switchToShareButton.setVisibility(confViewModel.getUIState()
                .hasShareContent() && MeetingStateUtils.isSharingActive() && toolbarContainer.isToolbarShowing() && !ConfHelperModule.getInstance().isSceneSwitching() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reverses startPip: it clears the share-started flag and refreshes pip state. When the scene
     * check for type 1 fails, it also switches the conf view model to the scene built from the
     * fixed codes 2 and 1 and redraws the presenting prompt.
     */
    private void stopPip() {
        ShareStatusMgr.getInstance().setShareStarted(false);
        PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), PipViewModel.class.getName());
        if (pipControlModel != null) {
            pipControlModel.refreshPipState();
        }

        if (!MeetingStateUtils.isInSceneType(1)) {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfViewModel.class.getName());
            if (confViewModel != null) {
                confViewModel.switchScene(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(1, null)));
            }
            ConfActivityHelper.refreshPresentingPrompt(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
        }
    }

    /**
     * No alert is raised in silent or pip mode. The builder is non-cancelable with a single OK
     * button and no click action. It is handed to ConfDialogViewModel as a bandwidth-limit alert
     * event instead of being shown here, so nothing appears if that view model is missing.
     */
    private void showAlertDialog(int title, int msg) {
        if (MeetingUtils.isInSilentMode() || MeetingUtils.isInPipMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity)
                .setMessage(msg).setTitle(title)
                .setCancelable(false).setPositiveButton(R.string.zm_btn_ok, null);
        ConfDialogViewModel viewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfDialogViewModel.class.getName());
        if (viewModel != null) {
            viewModel.showAlert(new BandwidthAlertEvent(builder, ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO));
        }
    }

    /**
     * Resets the lobby status first: with false, resetLobbyStatus ends in resetLobbyPrompt, which
     * dismisses the tip popup and re-allows lobby start or stop. The dialog helper then gets the
     * numeric event type, which is the same key its observer was registered under, together with
     * the observed long value.
     */
    private void handleLobbyEvent(int eventType, long recourse) {
        resetLobbyStatus(false);
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        ConfActivityHelper.showLobbyEventDialog(eventType, recourse, host.getSupportFragmentManager());
    }

    /**
     * The invitee count defaults to 0 when the result intent lacks the extra. A null intent or a
     * missing activity shows nothing.
     */
    private void handleInvitationsResult(Intent intent) {
        ZMActivity activity = getActivity();
        if (activity == null || intent == null) {
            return;
        }
        final int count = intent.getIntExtra("invitations_count", 0);
        // delay for speak through message
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvitationsSent(count);
                }
            }, 1000);
        } else {
            showInvitationsSent(count);
        }
    }

    /**
     * Works on two inputs: panelState.isShow() and the archive status, where 0 takes its own
     * branch. In green room the icon is always hidden. When the state is not shown, only status 0
     * hides the icon and dismisses the tip; a nonzero status leaves the view unchanged.
     */
    private void refreshArchiveStatus(@NonNull PanelState panelState) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (GRMgr.getInstance().isInGR()) {
            if (archiveView != null) {
                archiveView.setVisibility(View.GONE);
            }
            return;
        }

        ConfDialogViewModel viewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfDialogViewModel.class.getName());

        boolean show = panelState.isShow();
        long archiveStatus = panelState.getArchiveStatus();
        // Show with status 0 uses the fixed archive tip string. Show with a nonzero status builds
        // a status-specific message from the conf status.
        if (show) {
            if (archiveStatus == 0) {
                String str = activity.getString(R.string.zm_archive_tip_185482);
                if (viewModel != null) {
                    viewModel.setArchiveTip(str);
                }
                if (archiveView != null) {
                    archiveView.setVisibility(View.VISIBLE);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("refreshArchive");
                }
                // A tip that is already open is re-anchored, so its text matches the archive tip
                // just stored. If needShowTip is also true, showArchiveTip runs again; it
                // dismisses before showing, so only one tip remains.
                if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    showArchiveTip();
                }
                if (panelState.needShowTip()) {
                    showArchiveTip();
                }
            } else {
                IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
                if (confStatus == null || archiveView == null) {
                    return;
                }
                // An empty or null message hides the icon below and also stops the needShowTip
                // branch before any tip or reminder.
                String str = MeetingUtils.getArchiveMessage(activity, confStatus, panelState.getArchiveStatus());
                if (!ZmStringUtils.isEmptyOrNull(str)) {
                    // The disclaimer built from the message becomes the tip text that
                    // showArchiveTip reads back through ConfDialogViewModel.getArchiveTip.
                    CharSequence disclaimerText = ConfActivityHelper.getArchiveDisclaimer(
                            activity, confStatus, panelState.getArchiveStatus(), str);
                    ConfDialogViewModel dialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                            .getViewModel(activity, ConfDialogViewModel.class.getName());
                    if (dialogViewModel != null) {
                        dialogViewModel.setArchiveTip(disclaimerText);
                    }
                    archiveView.setVisibility(View.VISIBLE);
                    if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                        showArchiveTip();
                    }
                } else {
                    archiveView.setVisibility(View.GONE);
                }
                // Reminder order: anchored tip first, then the AppUsersViewModel reminder, then
                // the ARCHIVE_REMINDER dialog. Each later step is skipped when an earlier check
                // returns.
                if (panelState.needShowTip()) {
                    if (MeetingUtils.isInSilentMode()) {
                        return;
                    }
                    if (ZmStringUtils.isEmptyOrNull(str)) {
                        return;
                    }
                    showArchiveTip();
                    AppUsersViewModel appUsersViewModel = (AppUsersViewModel) ConfViewModelProvider.getInstance()
                            .getViewModel(activity, AppUsersViewModel.class.getName());
                    // When showArchiveRemindIfNeeded returns true, the reminder dialog below is
                    // not requested, so the user gets a single reminder.
                    if (appUsersViewModel != null
                            && appUsersViewModel.showArchiveRemindIfNeeded(R.string.zm_alert_remind_archived_title_webinar_267230,
                            CommonConstants.DEFAULT_DELAY)) {
                        return;
                    }
                    // Skips the dialog when MeetingUtils reports that a reminder for this status
                    // was already shown. This keeps repeated refreshes from showing it again.
                    if (MeetingUtils.isArchiveReminderShown(confStatus, panelState.getArchiveStatus())) {
                        return;
                    }
                    if (viewModel != null) {
                        viewModel.showMessageDialog(
                                new ArchiveReminderEvent(
                                        ZmDialogFragmentType.ARCHIVE_REMINDER, str
                                )
                        );
                    }
                }
            }
        } else {
            // Only status 0 is torn down when the state is not shown. For other statuses the icon
            // keeps whatever visibility the last shown refresh gave it.
            if (archiveStatus == 0) {
                if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
                }
                if (archiveView != null) {
                    archiveView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Dismisses only when the fragment manager reports the apps tip as shown.
     */
    private void hideAppsTip(@NonNull ZMActivity activity) {
        if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), TipMessageType.TIP_ACCESS_APPS_DES.name())) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ACCESS_APPS_DES.name());
        }
    }

    /**
     * A starting event shows the starter's name in startingRecordText; any other event makes that
     * text INVISIBLE. In both cases refreshRecordStatus is posted after DEFAULT_DELAY so the
     * record panel catches up with the new state.
     */
    private void showRecordingStatus(RecordingStartEvent recordingStartEvent) {
        if (recordingStartEvent.isStarting()) {
            if (startingRecordText != null) {
                startingRecordText.setText(VideoBoxApplication.getNonNullInstance()
                        .getString(R.string.zm_lbl_starting_record, ZmStringUtils.safeString(recordingStartEvent.getStarterName())));
                startingRecordText.setVisibility(View.VISIBLE);
            }
        } else {
            if (startingRecordText != null) {
                startingRecordText.setVisibility(View.INVISIBLE);
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecordStatus();
            }
        }, CommonConstants.DEFAULT_DELAY);
    }

    /**
     * Visibility, enabled state, click handling and content description are set separately. The
     * panel is VISIBLE only when the UI is not minimized and the data says the button is visible.
     * It is clickable only when recording is active and not preparing.
     */
    private void updateRecordButton(@NonNull RecordStatusData recordStatusData) {
        if (recordPanel == null) {
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        String contentDescriptionText = "";
        if (!confViewModel.getUIState().isMinimized()
                && recordStatusData.isRecordButtonVisible()) {
            // show record button
            recordPanel.setVisibility(View.VISIBLE);
        } else {
            recordPanel.setVisibility(View.GONE);
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        // Cases traced: recording and preparing gives disabled, with description preparing +
        // recording. Recording and paused gives enabled, animation cleared, description paused.
        // Recording and running gives enabled, animation started, description recording. Not
        // recording gives disabled, animation cleared, description recording.
        if (recordStatusData.isRecording()) {
            if (recordStatusData.isPreparing()) {
                // preparing, disable record button
                recordPanel.setEnabled(false);
                recordPanel.setOnClickListener(null);
                contentDescriptionText = context.getString(R.string.zm_record_status_preparing)
                        + context.getString(R.string.zm_lbl_recording);

            } else {
                // enable button, supports stop
                recordPanel.setEnabled(true);
                recordPanel.setOnClickListener(this);
                if (recordStatusData.isPaused()) {
                    if (recordAnimImage != null) {
                        recordAnimImage.clearAnimation();
                    }
                    contentDescriptionText = context.getString(R.string.zm_record_status_paused);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(context, recordAnimResId);
                    if (recordAnimImage != null) {
                        recordAnimImage.startAnimation(animation);
                    }
                    contentDescriptionText = context.getString(R.string.zm_record_status_recording);
                }
            }
        } else {
            if (recordAnimImage != null) {
                recordAnimImage.clearAnimation();
            }
            recordPanel.setEnabled(false);
            recordPanel.setOnClickListener(null);
            contentDescriptionText = context.getString(R.string.zm_record_status_recording);
        }
        // The flow padding is recomputed because the panel's visibility may have just changed.
        recordPanel.setContentDescription(contentDescriptionText);
        updateFlowPadding();
    }

    /**
     * The icon follows isBandwidthLimitEnabled. Alerts are only considered when
     * isMultitaskingChange is false, which refreshAll passes as true. When confStatus is null, the
     * icon keeps its last visibility and only a warning is logged.
     */
    private void refreshBandwidthLimit(boolean isMultitaskingChange) {
        if (bandwidthLimitIcon == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus != null) {
            if (confStatus.isBandwidthLimitEnabled()) {
                bandwidthLimitIcon.setVisibility(View.VISIBLE);
                if (!isMultitaskingChange) {
                    MyBandwidthLimitInfo info = confStatus.getMyBandwidthLimitInfo();
                    // Alerts fire only while showBandwidthLimitAgain is true, and each branch
                    // clears it. The next status change therefore updates the icon without another
                    // alert.
                    if (confStatus.getShowBandwidthLimitAgain()) {
                        // The combined case is checked first. For example, send and receive both
                        // disabled gives the combined message, send alone gives the send message,
                        // and neither gives no alert with the flag left set.
                        if (info.isDisableSendVideo() && info.isDisableReceiveVideo()) {
                            showAlertDialog(R.string.zm_alert_bandwidth_send_receive_video_disabled_title_82445,
                                    R.string.zm_alert_bandwidth_send_receive_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        } else if (info.isDisableSendVideo()) {
                            showAlertDialog(R.string.zm_alert_bandwidth_send_video_disabled_title_82445,
                                    R.string.zm_alert_bandwidth_send_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        } else if (info.isDisableReceiveVideo()) {
                            showAlertDialog(R.string.zm_alert_bandwidth_receive_video_disabled_title_82445,
                                    R.string.zm_alert_bandwidth_receive_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        }
                    }
                }
            } else {
                bandwidthLimitIcon.setVisibility(View.GONE);
            }
        } else {
            ZMLog.w(getTag(), "handleBandwidthLimit: confStatus == null");
        }
        updateFlowPadding();
    }

    /**
     * With showLobbyHasStart true, resource 1 shows the preparing text and 0 the stopping text in
     * the tip popup; null and any other value do nothing. With false, the resource is ignored and
     * the lobby prompt is reset.
     */
    private void showLobbyPrepareOrStopping(boolean showLobbyHasStart, @Nullable Integer resource) {
        ZMLog.i("showLobbyPrepareOrStoping", "show/actionType:" + showLobbyHasStart + "/" + resource);
        if (getActivity() == null) {
            return;
        }
        if (showLobbyHasStart) {
            if (resource == null) {
                return;
            }
            int resId;
            if (resource == 1) {
                resId = R.string.zm_lobby_preparing_livesteam_335919;
            } else if (resource == 0) {
                resId = R.string.zm_lobby_stoping_livesteam_335919;
            } else {
                return;
            }
            showTipPopup(getActivity().getString(resId));
        } else {
            resetLobbyPrompt();
        }
    }

    /**
     * The LiveData is chosen by show, and the tag is set as its value so the observing dialog code
     * knows which waiting dialog to show or hide. A missing conf view model goes to the
     * null-report helper.
     */
    private void showWaitingDialog(boolean show, @NonNull String tag) {
        ZmMutableLiveData waitingData = null;

        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance()
                .getConfViewModel(getActivity());
        if (confViewModel != null) {
            waitingData = confViewModel.getConfLiveDataMgr()
                    .getLiveData(show ? ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG
                            : ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("");
            return;
        }

        if (waitingData == null) {
            return;
        }
        waitingData.setValue(tag);
    }

    /**
     * Visible only when the lobby is enabled and the lobby live stream is on. With initData true,
     * visibility is set without any toast or accessibility announcement. With false, start and
     * stop toasts and announcements can follow.
     */
    private void refreshLobbyView(boolean initData, boolean isStop) {
        ZMActivity activity = getActivity();
        if (lobbyPanel == null || activity == null) {
            return;
        }
        ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfMeetingModel.class.getName());
        if (confMeetingModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("refreshLobbyView");
            return;
        }
        LobbyStatusData lobbyStatusData = confMeetingModel.getLobbyStatus();
        if (lobbyStatusData.isLobbyEnabled()) {
            boolean liveStreamOn = MeetingUtils.isLobbyLiveStreamOn();
            lobbyPanel.setVisibility(liveStreamOn ? View.VISIBLE : View.GONE);
            if (!initData) {
                if (liveStreamOn) {
                    // The started toast is shown once, guarded by the ConfDataHelper flag that is
                    // set right after it. Later refreshes while streaming only repeat the
                    // announcement.
                    if (!ConfDataHelper.getInstance().ismIsLobbyTipHasShown()) {
                        String message;
                        if (lobbyStatusData.isWebinar()) {
                            message = activity.getString(R.string.zm_lobby_tips_webniar_livestream_started_335919);
                        } else {
                            message = activity.getString(R.string.zm_lobby_tips_meeting_livestream_started_335919);
                        }
                        ConfToastUtil.showToast(activity.getSupportFragmentManager(),
                                message, 4000, false);
                        ConfDataHelper.getInstance().setmIsLobbyTipHasShown(true);
                    }
                    ConfActivityHelper.announceLobbyStatus(true, lobbyPanel);
                } else if (isStop) {
                    if (!lobbyStatusData.isWebinar()) {
                        String tips = activity.getString(R.string.zm_lobby_tips_stream_stoped_335919);
                        ConfToastUtil.showToast(activity.getSupportFragmentManager(),
                                tips, 4000, false);
                        ConfActivityHelper.announceLobbyStatus(false, lobbyPanel);
                    }
                }
            }
        } else {
            lobbyPanel.setVisibility(View.GONE);
        }
        updateFlowPadding();
    }

    /**
     * Maps numeric conf command ids to observers and binds them through LiveDataBinder with the
     * activity. Besides lobby handling, several entries refresh focus mode, bandwidth limit, NDI,
     * live stream, backstage on-air and the presenting prompt.
     */
    private void registerLobbyCommands(@NonNull ZMActivity activity) {
        SparseArray<Observer> lobbyUIComds = new SparseArray<>();
        lobbyUIComds.put(56,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        if (value == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_LOBBY_STATUS_CHANGED");
                            return;
                        }
                        // Resets the prompt first, then refreshes with isStop true, so a stream
                        // stop can raise the stopped toast.
                        resetLobbyStatus(false);
                        refreshLobbyView(false, true);
                    }
                });
        lobbyUIComds.put(57,
                new Observer<Long>() {
                    @Override
                    public void onChanged(@Nullable Long value) {
                        if (value == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_LOBBY_START_TIMEOUT");
                            return;
                        }
                        // The registration key is also passed as the event type, so
                        // handleLobbyEvent and the dialog helper see the same number that
                        // triggered them.
                        handleLobbyEvent(57, value.longValue());
                    }
                });
        lobbyUIComds.put(58,
                new Observer<Long>() {
                    @Override
                    public void onChanged(@Nullable Long value) {
                        if (value == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_LOBBY_STOP_TIMEOUT");
                            return;
                        }
                        // Clears the popup and re-allows start or stop without opening any dialog.
                        resetLobbyStatus(false);
                    }
                });
        lobbyUIComds.put(59,
                new Observer<Long>() {
                    @Override
                    public void onChanged(@Nullable Long value) {
                        if (value == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_LOBBY_START_FAIL");
                            return;
                        }
                        handleLobbyEvent(59, value.longValue());
                    }
                });
        lobbyUIComds.put(60,
                new Observer<Long>() {
                    @Override
                    public void onChanged(@Nullable Long recourse) {
                        if (recourse == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_LOBBY_STOP_FAIL");
                            return;
                        }
                        handleLobbyEvent(60, recourse.longValue());
                    }
                });
        lobbyUIComds.put(204,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer value) {
                        if (value == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                            return;
                        }
                        updateFocusModeButton();
                    }
                });
        lobbyUIComds.put(170,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        if (value == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_BANDWIDTH_LIMIT_STATUS_CHANGED");
                            return;
                        }
                        // Passes false, so a bandwidth change coming from the conference may raise
                        // the one-time alert.
                        refreshBandwidthLimit(false);
                    }
                });
        lobbyUIComds.put(168,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        if (value == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_NDI_BROADCAST_STATUS_CHANGED");
                            return;
                        }
                        updateNdiStatus();
                    }
                });
        lobbyUIComds.put(51,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        // Unlike the observers above, this one and the next two throw
                        // NullPointerException directly when the value or the activity is null,
                        // instead of calling the null-report helper.
                        ZMActivity activity = getActivity();
                        if (value == null || activity == null) {
                            throw new NullPointerException(
                                    "CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                        }
                        // Passes false, so live stream start and stop are announced for
                        // accessibility.
                        refreshLiveStreamView(false);
                    }
                });
        lobbyUIComds.put(28,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        ZMActivity activity = getActivity();
                        if (value == null || activity == null) {
                            throw new NullPointerException(
                                    "CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                        }
                        updateBackstageOnAir();
                    }
                });
        lobbyUIComds.put(144,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        ZMActivity activity = getActivity();
                        if (value == null || activity == null) {
                            throw new NullPointerException(
                                    "CMD_CONF_AVATAR_PERMISSION_CHANGED");
                        }
                        ConfActivityHelper.refreshPresentingPrompt(getActivity(),
                                presentingPrompt, presentingAvatar, watchWebinarText);
                    }
                });
        LiveDataBinder.addConfCmdObservers(activity, activity, lobbyUIComds);
    }

    /**
     * Runs on each toolbar visibility change. The apps icon is hidden whenever the conf app
     * manager is absent. Otherwise it is shown only while the toolbar is visible and
     * AppUsersViewModel allows apps, and the apps tip is dismissed when the toolbar hides. After
     * that the switch-to-share button and statusPresenter are always refreshed.
     */
    private void onToolbarVisibilityChanged(boolean isVisible) {
        ZMActivity activity = getActivity();
        if (appsIcon != null) {
            //avoid the apps view show when uninit.
            CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
            if (confAppMgr == null) {
                appsIcon.setVisibility(View.GONE);
            } else {
                if (!isVisible && activity != null) {
                    hideAppsTip(activity);
                }

                // Stays false when AppUsersViewModel is missing, so the icon goes GONE in that
                // case.
                boolean canShowApps = false;
                AppUsersViewModel appUsersViewModel = (AppUsersViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, AppUsersViewModel.class.getName());
                if (appUsersViewModel != null) {
                    canShowApps = appUsersViewModel.canShowApps();
                }

                appsIcon.setVisibility(isVisible && canShowApps ? View.VISIBLE : View.GONE);

            }
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onToolbarVisibilityChanged");
        }
        updateSwitchToShareButton();
        statusPresenter.refresh();
    }

    //show invitations sent
    private void showInvitationsSent(int count) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The quantity string picks the plural form for count and formats count into it. The tip
        // stays for 3000 ms with the tick icon.
        String msg = activity.getResources().getQuantityString(R.plurals.zm_msg_invitations_sent,
                count, count);
        TipDialogHelper.showTip(activity.getSupportFragmentManager(), "tip_invitations_sent", null, msg,
                R.drawable.zm_ic_tick, 0, 0, 3000);
    }

    /**
     * Registers one dialog-type observer: an archive error event hides the archive icon.
     */
    private void registerDialogObservers(@NonNull ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, Observer> observableDialogData = new HashMap<>();
        observableDialogData.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG,
                new Observer<TimedFlag>() {
                    @Override
                    public void onChanged(@Nullable TimedFlag value) {
                        if (value == null) {
                            throw new NullPointerException(
                                    ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG.name());
                        }
                        if (archiveView != null) {
                            archiveView.setVisibility(View.GONE);
                        }
                    }
                });
        LiveDataBinder.addDialogObservers(activity, activity, observableDialogData);
    }

    /**
     * Acts only while the conference is connected and not in green room. With isVisible false,
     * nothing changes unless the app manager is missing, in which case the tip is dismissed and
     * the icon hidden.
     */
    private void refreshAppsIcon(boolean isVisible) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ConfUtil.isConferenceConnected()) {
            return;
        }
        if (GRMgr.getInstance().isInGR()) {
            return;
        }
        if (appsIcon == null) {
            ZmExceptionDumpUtils.throwNullPointException("refreshImgViewAppsUI");
        }
        CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
        if (confAppMgr == null) {
            hideAppsTip(activity);
            appsIcon.setVisibility(View.GONE);
            return;
        }
        if (isVisible) {
            // The toolbar is shown and the tip considered only when the icon turns visible. An
            // icon that is already visible is left alone, so repeated list updates do not reopen
            // the toolbar or the tip.
            if (appsIcon.getVisibility() != View.VISIBLE) {
                BaseMeetingToolbarContainer toolbarContainer = getMeetingControlContainer();
                if (toolbarContainer == null) {
                    return;
                }
                toolbarContainer.showToolbar(true);
                // The toolbar shown just above is scheduled to hide again after 5000 ms.
                toolbarContainer.hideToolbarDelayed(5000L);
                appsIcon.setVisibility(View.VISIBLE);
                // The anchored apps tip appears only when the manager allows it and the app is in
                // none of silent, pip or drive mode. Any old tip is dismissed first, and
                // setTipShowed(true) records the display.
                if (confAppMgr.canShow() && !MeetingUtils.isInSilentMode()
                        && !MeetingUtils.isInPipMode() && !MeetingUtils.isInDriveMode()) {
                    hideAppsTip(activity);
                    TipDialogHelper.showAnchoredTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ACCESS_APPS_DES.name(), "",
                            activity.getString(R.string.zm_third_app_notice_tip_285462), R.id.imgViewApps,
                            1);
                    confAppMgr.setTipShowed(true);
                }
            }
        }
    }

    /**
     * Registers conf LiveData observers for polling, recording, app list, archive, session-ready,
     * interpretation and audio status, keyed by ZmConfLiveDataType.
     */
    private void registerLiveDataObservers(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> observableUICommands = new HashMap<>();
        // polling
        observableUICommands.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatus>() {
            @Override
            public void onChanged(@Nullable PollingStatus pollingStatus) {
                if (pollingStatus == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                            ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED.name());
                    return;
                }
                // The pollingStatus value is used only as a trigger; visibility comes from
                // MeetingUtils.shouldShowPollIndicator.
                setPollIndicatorVisible(MeetingUtils.shouldShowPollIndicator());
            }
        });
        //recording status change
        observableUICommands.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean b) {
                        updateRecordingState();
                    }
                });
        observableUICommands.put(ZmConfLiveDataType.CENTER_STARTING_RECORD, new Observer<RecordingStartEvent>() {
            @Override
            public void onChanged(@Nullable RecordingStartEvent recordingStartEvent) {
                showRecordingStatus(recordingStartEvent);
            }
        });
        observableUICommands.put(ZmConfLiveDataType.CONF_APP_LIST_UPDATED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isVisible) {
                if (isVisible == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData");
                    return;
                }
                refreshAppsIcon(isVisible);
            }
        });
        // Forwards the archive refresh request to MeetingStatusModel rather than updating views
        // here. The archive icon changes only through the MEETING_STATUS_HANDLE_ARCHIVE observer
        // below.
        observableUICommands.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE,
                new Observer<ArchiveRefreshData>() {
                    @Override
                    public void onChanged(@Nullable ArchiveRefreshData archiveRefreshData) {
                        if (archiveRefreshData == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE.name());
                            return;
                        }
                        MeetingStatusModel meetingStatusModel = (MeetingStatusModel) ConfViewModelProvider.getInstance()
                                .getViewModel(getActivity(), MeetingStatusModel.class.getName());
                        if (meetingStatusModel != null) {
                            meetingStatusModel.refreshArchive(archiveRefreshData);
                        }
                    }
                });

        observableUICommands.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean event) {
                        // Uses refreshAllViews, which passes false for the init flags, so
                        // announcements and bandwidth alerts can fire once the session is ready.
                        refreshAllViews();
                    }
                });

        // interpretation
        observableUICommands.put(ZmConfLiveDataType.INTERPRETATION_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean event) {
                updateInterpretationView();
            }
        });
        observableUICommands.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE,
                new Observer<PanelState>() {

                    @Override
                    public void onChanged(@Nullable PanelState panelState) {
                        if (panelState == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE.name());
                            return;
                        }
                        refreshArchiveStatus(panelState);
                    }
                });
        observableUICommands.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean empty) {
                if (empty == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                            "MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                // Only the cohost unmute icon depends on audio status in this container.
                updateCohostUnmuteIcon();
            }
        });
        LiveDataBinder.addConfLiveDataObservers(activity, activity, observableUICommands);
    }

    /**
     * The panel is hidden when the UI is minimized or in pip mode. init true suppresses the live
     * stream accessibility announcement, which refreshAll relies on to stay quiet.
     */
    private void refreshLiveStreamView(boolean init) {
        if (livestreamPanel == null) {
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());

        // && binds tighter than ||, so pip mode hides the panel even when the conf view model is
        // missing; minimized only counts when the model exists.
        if (confViewModel != null
                && confViewModel.getUIState().isMinimized()
                || MeetingUtils.isInPipMode()) {
            livestreamPanel.setVisibility(View.GONE);
            return;
        }

        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        if (status.isLiveOn()) {
            livestreamPanel.setVisibility(View.VISIBLE);
            String liveInfo = MeetingUtils.getLiveStreamInfo();
            livestreamPanel.setContentDescription(context.getString(R.string.zm_live_btn_159402)
                    + " "
                    + context.getString(R.string.zm_lbl_live_stream_info, liveInfo));
            if (!init) {
                ConfActivityHelper.announceLiveStreamStatus(true, livestreamPanel);
            }
        } else if (status.isLiveConnecting()) {
            livestreamPanel.setVisibility(View.VISIBLE);
        } else {
            livestreamPanel.setVisibility(View.GONE);
            if (!init) {
                ConfActivityHelper.announceLiveStreamStatus(false, livestreamPanel);
            }
        }
        updateFlowPadding();
    }

    /**
     * Registers observers for UI commands: talk mode changes, app-list responses, backstage join
     * or leave results, share active user changes and lobby preparing.
     */
    private void registerUiCmdObservers(@NonNull ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> observableUICommands = new HashMap<>();
        observableUICommands
                .put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer empty) {
                        updateRecordingState();
                        // Passes false, so only visibility is refreshed here; the isStop stop
                        // toast is not triggered from this path.
                        refreshLobbyPanel(false);
                    }
                });
        // apps signal events
        observableUICommands.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isComplete) {
                if (isComplete == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData");
                    return;
                }
                // The Boolean is the raw completion flag; showAppsSignalingDialog may turn a true
                // into false after checking the app manager.
                showAppsSignalingDialog(isComplete.booleanValue());
            }
        });

        observableUICommands.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT,
                new Observer<JoinLeaveBackstageResult>() {
                    @Override
                    public void onChanged(@Nullable JoinLeaveBackstageResult joinLeaveBackStageResult) {
                        if (joinLeaveBackStageResult == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "initConfUICmdLiveData");
                            return;
                        }
                        updateBackstagePrompt();
                        updateBackstageOnAir();
                        ConfActivityHelper.refreshPresentingPrompt(getActivity(),
                                presentingPrompt, presentingAvatar, watchWebinarText);

                        MeetingStatusModel meetingStatusModel = (MeetingStatusModel) ConfViewModelProvider.getInstance()
                                .getViewModel(getActivity(), MeetingStatusModel.class.getName());
                        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
                        if (meetingStatusModel != null && defaultConfContext != null) {
                            // The archive disclaimer prompt is requested only when the context
                            // needs one, the result is a leave rather than a join, and it
                            // succeeded. For example, a successful leave with disclaimer needed
                            // gives true, and a failed leave gives false.
                            meetingStatusModel.refreshArchive(new ArchiveRefreshData(true,
                                    defaultConfContext.needPromptArchiveDisclaimer()
                                            && !joinLeaveBackStageResult.isJoinBackstage()
                                            && joinLeaveBackStageResult.isSuccess()));
                        }
                    }
                });
        observableUICommands.put(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED, new Observer<ShareActiveUserEvent>() {
            @Override
            public void onChanged(@Nullable ShareActiveUserEvent shareActiveUser) {
                if (shareActiveUser == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                            ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED.name());
                    return;
                }
                updateBackstagePrompt();
                ConfActivityHelper.refreshPresentingPrompt(getActivity(),
                        presentingPrompt, presentingAvatar, watchWebinarText);
            }
        });
        observableUICommands.put(ZmConfUICmdType.ON_ZOOM_EVENT_LOBBY_PREPARING, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resource) {
                if (resource == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                            ZmConfUICmdType.ON_ZOOM_EVENT_LOBBY_PREPARING.name());
                    return;
                }
                // Passes true with the observed value; only 1 and 0 show a popup text.
                showLobbyPrepareOrStopping(true, resource);
            }
        });
        LiveDataBinder.addConfUICmdObservers(activity, activity, observableUICommands);
    }

    /**
     * Always passes isStop false, so callers here never raise the stream-stopped toast.
     */
    private void refreshLobbyPanel(boolean initData) {
        refreshLobbyView(initData, false);
    }

    private void registerShareLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmShareLiveDataType, Observer> data
                = new HashMap<>();
        data.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        // The presenting prompt is redrawn only when the conf instance type equals
                        // 4.
                        if (ConfUtil.getConfinstType2() == 4) {
                            ConfActivityHelper.refreshPresentingPrompt(getActivity(),
                                    presentingPrompt, presentingAvatar, watchWebinarText);
                        }
                    }
                });
        LiveDataBinder.addShareLiveDataObservers(
                activity, activity, data);
    }

    private void setPollIndicatorVisible(boolean isPollingEnabled) {
        if (pollIndicator != null) {
            pollIndicator.setVisibility(isPollingEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Registers one audio command, key 10. The model is looked up under the ConfPipViewModel name
     * and cast to ConfPipAudioModel, the same pairing updateRecordingState uses.
     */
    private void registerAudioObservers(@NonNull ZMActivity activity) {
        SparseArray<Observer> observableAudioEvents = new SparseArray<>();
        observableAudioEvents.put(10, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(@Nullable AudioStatusEvent audioSessionStatus) {
                if (audioSessionStatus == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                            "CMD_AUDIO_STATUS");
                    return;
                }
                ZMLog.d(getTag(), "CMD_AUDIO_STATUS start");
                ConfPipAudioModel confPipAudioModel = (ConfPipAudioModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), ConfPipViewModel.class.getName());
                if (confPipAudioModel != null) {
                    confPipAudioModel.onAudioStatusChanged();
                }
            }
        });
        LiveDataBinder.addAudioCmdObservers(activity, activity, observableAudioEvents);
    }

    /**
     * A true isComplete is checked again: false when there is no app manager, otherwise the result
     * of prepareForAnalysis(false). The apps waiting dialog is hidden first, then either the apps
     * bottom sheet or a failure alert with only OK is shown.
     */
    private void showAppsSignalingDialog(boolean isComplete) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        if (isComplete) {
            if (ConfUtil.getConfAppMgr2() == null) {
                isComplete = false;
            } else {
                isComplete = CmmConfAppMgr.prepareForAnalysis(false);
            }
            ZMLog.i(getTag(), "Performance, data parse");
        }
        showWaitingDialog(false,
                ZmDialogTagType.APPS_SIGNALING_TAG.toString());
        if (isComplete) {
            NewAppsBottomSheet.show(host.getSupportFragmentManager());
        } else {
            showWaitingDialog(false, ZmDialogTagType.APPS_SIGNALING_TAG.toString());
            new ZMAlertDialog.Builder(host).setMessage(R.string.zm_third_app_notice_load_failed_133459)
                    .setPositiveButton(R.string.zm_btn_ok, null).show();
        }
    }

    /**
     * Adds zm_margin_smaller_size padding on the left and right of the Flow's ConstraintLayout
     * parent when any referenced view is VISIBLE, and zero padding otherwise. Views that are
     * INVISIBLE count as absent. With no ids, or a parent that is not a ConstraintLayout, the
     * padding is left unchanged.
     */
    private void updateFlowPadding() {
        if (topLeftFlow == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewParent parent = topLeftFlow.getParent();
        if (parent instanceof ConstraintLayout) {
            int[] ids = topLeftFlow.getReferencedIds();
            if (ids == null || ids.length == 0) {
                return;
            }
            ConstraintLayout constraintLayout = (ConstraintLayout) parent;

            boolean hasChild = false;
            for (int id : ids) {
                View view = constraintLayout.findViewById(id);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    hasChild = true;
                    break;
                }
            }

            Resources resources = activity.getResources();
            if (hasChild) {
                int padding = resources.getDimensionPixelSize(R.dimen.zm_margin_smaller_size);
                constraintLayout.setPadding(padding, 0, padding, 0);
            } else {
                constraintLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Sends the fixed -1000 as the resource. With init false this always ends in resetLobbyPrompt.
     * With init true it matches neither 1 nor 0, so nothing happens.
     */
    private void resetLobbyStatus(boolean init) {
        showLobbyPrepareOrStopping(init, -1000);
    }

    /**
     * Reads the record status from the model and applies it to the record panel. A status whose
     * isStartingRecordShown is false clears the same flag in ConfStatusManager. The
     * starting-record text is hidden at the end, but only when a status object was found.
     */
    private void updateRecordingState() {
        ConfPipAudioModel confPipAudioModel = (ConfPipAudioModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfPipViewModel.class.getName());
        if (confPipAudioModel == null) {
            return;
        }
        RecordStatusData recordStatusData = confPipAudioModel.getRecordStatus();
        if (recordStatusData == null) {
            return;
        } else {
            updateRecordButton(recordStatusData);
            if (!recordStatusData.isStartingRecordShown()) {
                ConfStatusManager.getInstance().setStartingRecordShown(false);

            }
        }

        if (startingRecordText != null) {
            startingRecordText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Apps are initialised before any observer is registered. Registration then runs group by
     * group with the same activity. If the base conf view model is missing, the SIP-call and
     * toolbar observers are skipped after the others are already registered.
     */
    private void initData() {
        final ZMActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("initData");
            return;
        }
        AppUsersViewModel confDialogViewModel = (AppUsersViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, AppUsersViewModel.class.getName());
        if (confDialogViewModel != null) {
            confDialogViewModel.initApps();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("initData");
        }

        registerDialogObservers(activity);
        registerLiveDataObservers(activity);
        registerUiCmdObservers(activity);
        registerLobbyCommands(activity);
        registerAudioObservers(activity);
        registerShareLiveData(activity);
        ZmBaseConfViewModel baseConfViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (baseConfViewModel == null) {
            return;
        }

        ZmMutableLiveData sipCallLiveData =
                baseConfViewModel.getConfLiveDataMgr()
                        .getUICmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT);
        if (sipCallLiveData != null) {
            // Passes the live data and the handle addObserver returns to
            // LiveDataBinder.trackObserver for the SIP-call observer.
            LiveDataBinder.trackObserver(sipCallLiveData, sipCallLiveData.addObserver(sipCallObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("initData");
        }
        final ZmMutableLiveData toolbarVisibilityChangedLiveData =
                baseConfViewModel.getConfLiveDataMgr()
                        .getConfLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);

        if (toolbarVisibilityChangedLiveData != null) {
            // Same as the SIP-call registration, for the toolbar visibility stream that drives
            // onToolbarVisibilityChanged.
            LiveDataBinder.trackObserver(toolbarVisibilityChangedLiveData,
                    toolbarVisibilityChangedLiveData.addObserver(toolbarVisibilityObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("initData");
        }

    }

    /**
     * A null value is ignored silently. Otherwise the Boolean is read as the toolbar visibility.
     */
    public Observer<Boolean> toolbarVisibilityObserver
            = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean empty) {
            if (empty == null) {
                return;
            }
            onToolbarVisibilityChanged(empty.booleanValue());
        }
    };

    /**
     * Shows the back-to-call button while the SIP-call value is true; onInitView sets the initial
     * state from PTAppDelegation.
     */
    public Observer<Boolean> sipCallObserver
            = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isVisible) {
            if (isVisible == null) {
                ZmExceptionDumpUtils.throwNullPointException("SIP_CALL_EVENT");
                return;
            }
            if (backToCallButton != null) {
                backToCallButton.setVisibility(isVisible.booleanValue() ? View.VISIBLE : View.GONE);
            }
        }
    };

    private void showPollDialog() {
        FragmentActivity activityHost = getActivity();
        if (activityHost == null) {
            return;
        }
        PollDialogHelper.show(activityHost.getSupportFragmentManager());
    }

    /**
     * For a webinar, the title-only lobby fragment is shown. For a meeting that is streaming, a
     * stop-streaming confirmation is shown directly and the method returns before the fragment
     * show. Otherwise the message-and-title fragment is shown.
     */
    private void showLobbyDialog() {
        FragmentActivity activityHost = getActivity();
        if (activityHost == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        ZMDialogFragment dialogFragment;
        //Webinar
        if (confContext.isWebinar()) {
            dialogFragment = LobbyAlertFragment
                    .newTitleInstance(R.string.zm_lobby_webinar_alert_title_335919);
        } else {
            if (MeetingUtils.isLobbyStreaming()) {
                ZMAlertDialog alertDialog = new ZMAlertDialog.Builder(activityHost)
                        .setCancelable(true)
                        .setTitle(R.string.zm_lobby_meeting_stop_alert_title_335919)
                        .setVerticalOptionStyle(true)
                        .setPositiveButton(R.string.zm_btn_stop_streaming,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming passes 0 to changeLobbyStreamStatus; Cancel
                                        // has no listener and just closes the dialog.
                                        MeetingUtils.changeLobbyStreamStatus(0);
                                    }
                                })
                        .setNegativeButton(R.string.zm_btn_cancel, null)
                        .create();
                // Back can dismiss the dialog, but touches outside it cannot.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(true);
                alertDialog.show();
                return;
            } else {
                dialogFragment = LobbyAlertFragment
                        .newInstance(R.string.zm_lobby_alert_msg_297019,
                                R.string.zm_lobby_meeting_alert_title_297019);
            }
        }
        dialogFragment.show(activityHost.getSupportFragmentManager(), LobbyAlertFragment.class.getName());

    }

    /**
     * When requestConfAppList returns false, showAppsSignalingDialog(true) runs right away and
     * re-checks the manager. Otherwise a waiting dialog tagged APPS_SIGNALING_TAG stays up until
     * the ON_REQUEST_CONF_APP_LIST observer hides it.
     */
    private void requestConfAppList() {
        CmmConfAppMgr appMgr = ConfUtil.getConfAppMgr2();
        if (appMgr == null) {
            return;
        }
        boolean haveCorrectResponse = appMgr.requestConfAppList();

        if (!haveCorrectResponse) {
            showAppsSignalingDialog(true);
        } else {
            showWaitingDialog(true, ZmDialogTagType.APPS_SIGNALING_TAG.toString());
        }
    }

    /**
     * Differs from refreshAll: live stream and lobby pass init false, so announcements can fire,
     * and bandwidth passes false, so alerts can fire. It also updates the NDI model, requests an
     * archive refresh and redraws the presenting prompt, but leaves the poll indicator alone.
     */
    private void refreshAllViews() {
        updateFocusModeButton();
        refreshLiveStreamView(false);
        updateGovIndicator();
        updateNdiIndicator();
        refreshLobbyPanel(false);
        updateBackstagePrompt();
        updateBackstageOnAir();
        updateRecordingState();
        refreshBandwidthLimit(false);
        updateNdiStatus();
        MeetingStatusModel meetingStatusModel = (MeetingStatusModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), MeetingStatusModel.class.getName());
        if (meetingStatusModel != null) {
            meetingStatusModel.refreshArchive(new ArchiveRefreshData(true, true));
        }
        ConfActivityHelper.refreshPresentingPrompt(getActivity(),
                presentingPrompt, presentingAvatar, watchWebinarText);
    }

    /**
     * Updates the icon first, then tells MeetingStatusModel. refreshAllViews calls
     * updateNdiIndicator and then this method, so the icon is set twice in that path.
     */
    private void updateNdiStatus() {
        updateNdiIndicator();
        MeetingStatusModel meetingStatusModel = (MeetingStatusModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), MeetingStatusModel.class.getName());
        if (meetingStatusModel != null) {
            meetingStatusModel.onNDIStatusChanged();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onNDIBroadCastStatusChanged");
        }
    }

    /**
     * Both the visibility update and the flow padding are skipped when the conf context is
     * missing.
     */
    private void updateAudioWatermark() {
        if (audioWatermarkIcon == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            audioWatermarkIcon.setVisibility(confContext.isAudioWatermarkEnabled() ? View.VISIBLE : View.GONE);
            updateFlowPadding();
        }
    }

    /**
     * Refresh "Prompt to return to Backstage" in Green Room
     */
    private void updateBackstagePrompt() {
        // When green room is not enabled, the prompt keeps its current visibility rather than
        // being hidden.
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (backstagePrompt == null) {
            return;
        }
        ConfViewModel model = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());
        // Parsed as (model present and minimized) or not in green room. For example, in green room
        // with the view model missing, the prompt is shown.
        if (model != null && model.getUIState().isMinimized() || !GRMgr.getInstance().isInGR()) {
            backstagePrompt.setVisibility(View.GONE);
        } else {
            backstagePrompt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refresh the backstage on-air indicator in Green Room
     */
    private void updateBackstageOnAir() {
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (backstageOnAirView == null) {
            return;
        }
        if (MeetingUtils.isBackstageOnAir()) {
            backstageOnAirView.setVisibility(View.VISIBLE);
        } else {
            backstageOnAirView.setVisibility(View.GONE);
        }
    }

    /**
     * The click listener is attached only while the panel is visible and removed when it hides, so
     * onClick reaches ModeSelectHelper only in focus mode.
     */
    private void updateFocusModeButton() {
        VideoSessionMgr videoObj = ConfUtil.getVideoObj2();
        if (focusModePanel == null || videoObj == null) {
            return;
        }

        if (videoObj.isInVideoFocusMode()) {
            focusModePanel.setVisibility(View.VISIBLE);
            focusModePanel.setOnClickListener(this);
        } else {
            focusModePanel.setVisibility(View.GONE);
            focusModePanel.setOnClickListener(null);
        }
        updateFlowPadding();
    }

    /**
     * The icon is visible only for a gov environment. A null view or context leaves it unchanged.
     */
    private void updateGovIndicator() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (govIcon == null || confContext == null) {
            return;
        }
        govIcon.setVisibility(confContext.isGovEnvironment() ? View.VISIBLE : View.GONE);
        updateFlowPadding();
    }

    /**
     * Hides the panel first and shows it again only after every check passes: interpretation is
     * enabled for 0, a manager exists, interpretation has started, the user is not an interpreter,
     * the active language is not -1 and its details are found. Any failed check leaves it hidden.
     */
    private void updateInterpretationView() {
        if (interpretationPanel == null || languageName == null
                || languageIcon == null) {
            return;
        }
        interpretationPanel.setVisibility(View.GONE);
        if (!MeetingUtils.isInterpretationEnabled(0)) {
            return;
        }

        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }
        if (!MeetingUtils.isInterpretationStarted(interpretationMgr)) {
            return;
        }
        if (MeetingUtils.isInterpreter(interpretationMgr)) {
            return;
        }
        int lanId = interpretationMgr.getParticipantActiveLan();
        if (lanId == -1) {
            return;
        }
        ConfAppProtos.CustomInterpreteLanInfo languageInfo = interpretationMgr.getInterpreteLanDetailByIntID(lanId);
        if (languageInfo == null) {
            return;
        }

        interpretationMgr.setIcon(languageIcon, languageInfo.getIconContent());
        String lanName = languageInfo.getDisplayName();
        if (!ZmStringUtils.isEmptyOrNull(lanName)) {
            // Cut example: a ten-character name gives its first five characters plus "...". A name
            // of exactly eight characters is kept whole.
            if (lanName.length() > 8) {
                lanName = lanName.substring(0, 5) + "...";
            }
            if (languageName != null) {
                languageName.setText(lanName);
            }
        }

        // The content description is formatted with lanName as it stands, so an empty name leaves
        // the old text in languageName but is still used in the description.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        interpretationPanel.setContentDescription(activity.getResources()
                .getString(R.string.zm_accessibility_language_interpretation_88102, lanName));
        interpretationPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Skips the flow padding update as well when there is no current audio manager.
     */
    private void updateCohostUnmuteIcon() {
        if (unmuteIcon == null) {
            return;
        }
        AudioSessionMgr audioSessionMgr = ConfInstMgr.getInstance().getCurrentAudioMgr();
        if (audioSessionMgr != null) {
            unmuteIcon.setVisibility(audioSessionMgr.canHostCohostUnmuteMeDirectly() ? View.VISIBLE : View.GONE);
            updateFlowPadding();
        }
    }

    /**
     * Does nothing in silent, pip or drive mode, or when the icon is not VISIBLE. An open archive
     * tip is dismissed before the new one is anchored to imgArchive, so the text changes without
     * stacking. A null archive tip becomes an empty string.
     */
    private void showArchiveTip() {
        if (archiveView == null || MeetingUtils.isInSilentMode() || MeetingUtils.isInPipMode()
                || MeetingUtils.isInDriveMode()) {
            return;
        }
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        ConfDialogViewModel viewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(host, ConfDialogViewModel.class.getName());
        if (viewModel == null) {
            return;
        }
        if (archiveView.getVisibility() == View.VISIBLE) {
            if (TipDialogHelper.isTipShown(host.getSupportFragmentManager(),
                    TipMessageType.TIP_ARCHIVE_DES.name())) {
                TipDialogHelper.dismissTip(host.getSupportFragmentManager(),
                        TipMessageType.TIP_ARCHIVE_DES.name());
            }
            TipDialogHelper.showAnchoredTip(host.getSupportFragmentManager(),
                    TipMessageType.TIP_ARCHIVE_DES.name(),
                    "",
                    viewModel.getArchiveTip() == null ? "" : viewModel.getArchiveTip(),
                    R.id.imgArchive, 1);
        }
    }

    /**
     * Follows the same pattern as showArchiveTip, for the backstage prompt. The message is
     * formatted with the green room name and anchored to the prompt's id.
     */
    private void showBackstageTip() {
        if (backstagePrompt == null || MeetingUtils.isInSilentMode() || MeetingUtils.isInPipMode()
                || MeetingUtils.isInDriveMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (backstagePrompt.getVisibility() == View.VISIBLE) {
            if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(),
                    TipMessageType.TIP_BACKSTAGE.name())) {
                TipDialogHelper.dismissTip(activity.getSupportFragmentManager(),
                        TipMessageType.TIP_BACKSTAGE.name());
            }
            TipDialogHelper.showAnchoredTip(activity.getSupportFragmentManager(),
                    TipMessageType.TIP_BACKSTAGE.name(),
                    "",
                    activity.getString(R.string.zm_gr_icon_message_344378, MeetingUtils.getGreenRoomName()),
                    R.id.backstagePropmt,
                    1);
        }
    }

    @Override
    public void onConfSignalEvent(Context context, ConfSignalEvent configPara, boolean isLandscape) {
        // Every conf signal event triggers the quiet refreshAll, whatever the event or
        // orientation.
        refreshAll();
    }

    /**
     * super.onInitView runs first, then the presenter. Lookups that are dereferenced without a
     * null check (apps, live stream, interpretation, poll, archive, share-camera, switch-to-share,
     * back-to-call) must exist in the layout. initData runs last, so observers only fire once
     * every field is assigned.
     */
    @Override
    public void onInitView(@NonNull ViewGroup viewGroup) {
        super.onInitView(viewGroup);
        statusPresenter.initView(viewGroup);
        startingRecordText = ((TextView) viewGroup.findViewById(R.id.txtStartingRecord));
        topLeftFlow = viewGroup.findViewById(R.id.flowtopleft);
        ndiIcon = viewGroup.findViewById(R.id.imgNDI);
        govIcon = viewGroup.findViewById(R.id.imgGov);
        recordPanel = viewGroup.findViewById(R.id.panelRecordBtn);
        recordAnimImage = viewGroup.findViewById(R.id.imgRecordAnim);
        focusModePanel = viewGroup.findViewById(R.id.panelFocusMode);
        appsIcon = viewGroup.findViewById(R.id.imgViewApps);
        appsIcon.setOnClickListener(this);
        livestreamPanel = viewGroup.findViewById(R.id.panelLiveStream);
        livestreamPanel.setOnClickListener(this);
        lobbyPanel = viewGroup.findViewById(R.id.panelLobby);
        if (lobbyPanel != null) {
            lobbyPanel.setOnClickListener(this);
        }
        bandwidthLimitIcon = viewGroup.findViewById(R.id.imgBandwidthLimit);
        //AudioWatermark
        audioWatermarkIcon = viewGroup.findViewById(R.id.imgAudioWatermark);

        unmuteIcon = viewGroup.findViewById(R.id.imgUnmuteBtn);

        // Interpretation
        interpretationPanel = viewGroup.findViewById(R.id.showInterpretationLanguage);
        languageIcon = viewGroup.findViewById(R.id.showLanguageImg);
        languageName = viewGroup.findViewById(R.id.showLanguageName);
        interpretationPanel.setOnClickListener(this);
        pollIndicator = viewGroup.findViewById(R.id.pollIndicator);
        archiveView = viewGroup.findViewById(R.id.imgArchive);
        archiveView.setOnClickListener(this);
        backstagePrompt = viewGroup.findViewById(R.id.backstagePropmt);
        if (backstagePrompt != null) {
            backstagePrompt.setOnClickListener(this);
        }

        backstageOnAirView = viewGroup.findViewById(R.id.backstageOnAir);

        // initBackstagePrompt runs only when both the activity and the prompt view exist.
        ZMActivity activity = getActivity();
        if (activity != null && backstagePrompt != null) {
            ActivityHelper.initBackstagePrompt(activity, backstagePrompt);
        }

        presentingPrompt = viewGroup.findViewById(R.id.presentingPropmt);
        if (presentingPrompt != null) {
            presentingPrompt.setOnClickListener(this);
        }
        presentingAvatar = viewGroup.findViewById(R.id.presentingAvatar);
        if (presentingAvatar != null) {
            presentingAvatar.setOnClickListener(this);
        }
        watchWebinarText = viewGroup.findViewById(R.id.backstageWatchWebinar);
        if (watchWebinarText != null) {
            watchWebinarText.setOnClickListener(this);
        }

        pollIndicator.setOnClickListener(this);
        //camera control
        shareCameraButton = viewGroup.findViewById(R.id.btnShareCamera);
        shareCameraButton.setOnClickListener(this);
        controlCameraButton = viewGroup.findViewById(R.id.btnControlCamera);


        switchToShareButton = viewGroup.findViewById(R.id.btnSwitchToShare);
        switchToShareButton.setOnClickListener(this);

        // In device test mode the switch-to-share button starts hidden; updateSwitchToShareButton
        // can still change it later.
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            switchToShareButton.setVisibility(View.GONE);
        }

        //back to phoneCall
        backToCallButton = (Button) viewGroup.findViewById(R.id.btn_back_to_call);
        // Sets the initial state from PTAppDelegation; later changes come through sipCallObserver.
        backToCallButton.setVisibility(
                PTAppDelegation.getInstance().hasActivePhoneCall() ? View.VISIBLE : View.GONE);
        backToCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTAppDelegation.getInstance().backToPhoneCall();
            }
        });
        if (controlCameraButton != null) {
            ZmViewUtils.enableViewTouchAlphaEffect(controlCameraButton);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("btnControlCamera");
        }
        initData();
    }

    /**
     * An existing popup only gets its text updated, even if canShowTipPopup would now refuse. A
     * new popup needs an activity, canShowTipPopup and a window. Its top margin is the status bar
     * height plus the toolbar height, for example 24 + 56 = 80 px, or 0 when ConfDialogViewModel
     * is missing.
     */
    public void showTipPopup(String tip) {
        if (tipPopup != null) {
            tipPopup.updateTip(tip);
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!MeetingUtils.canShowTipPopup()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(
                activity, ConfDialogViewModel.class.getName());
        int marginTop = 0;
        if (confDialogViewModel != null) {
            marginTop = confDialogViewModel.getTopBarInfo().getStatusBarHeight() + confDialogViewModel.getTopBarInfo().getToolbarHeight();
        }

        tipPopup = new TipPopupWindow(activity, marginTop);

        tipPopup.updateTip(tip);

        tipPopup.show(window.getDecorView());
    }

    @Override
    public boolean handleTouch(View view, MotionEvent motionEvent) {
        // Never consumes touch events.
        return false;
    }

    @Override
    public String getTag() {
        return "ZmStatusContainer";
    }

    @Override
    public void onDestroy() {
        // Skips cleanup when the base container never became initialized. Otherwise the presenter
        // is released, pending handler work is dropped and the popup is dismissed before
        // super.onDestroy.
        if (!initialized) {
            return;
        }
        statusPresenter.release();
        handler.removeCallbacksAndMessages(null);
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
        super.onDestroy();
    }

    /**
     * The quiet refresh: init flags are true, so no live stream or lobby announcements, no stop
     * toast and no bandwidth alerts. The poll indicator is also updated here.
     */
    @Override
    public void refreshAll() {
        updateFocusModeButton();
        refreshLiveStreamView(true);
        updateGovIndicator();
        updateNdiIndicator();
        refreshLobbyPanel(true);
        updateBackstagePrompt();
        updateBackstageOnAir();
        updateRecordingState();
        refreshBandwidthLimit(true);
        setPollIndicatorVisible(MeetingUtils.shouldShowPollIndicator());
    }

    public void resetLobbyPrompt() {
        // The start/stop flag is set before the popup check, so it is re-enabled even when no
        // popup exists.
        ConfDataHelper.getInstance().setmCanLobbyStartStop(true);
        if (tipPopup == null) {
            return;
        }
        tipPopup.dismiss();
        tipPopup = null;
    }

    /**
     * The base container gets the result first. Results other than RESULT_OK return false. Request
     * code 1011 shows the vote-submitted tip for 3000 ms and, with spoken feedback on, also
     * announces it. Request code 3001 goes to handleInvitationsResult. Other codes return false.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (super.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        if (requestCode == 1011) {
            FragmentActivity host = getActivity();
            if (host == null) {
                return false;
            }
            TipDialogHelper.showTipFromRes(host,
                    host.getSupportFragmentManager(),
                    TipMessageType.TIP_VOTE_SUBMITTED.name(), -1, R.string.zm_msg_polling_submit_233656,
                    R.drawable.zm_ic_tick, 0, 0, 3 * 1000);
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(host)) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(pollIndicator, R.string.zm_polling_msg_vote_submited);
            }
            return true;
        } else if (requestCode == 3001) {
            handleInvitationsResult(data);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Nothing is handled without an activity. The dialog view model is looked up once here,
        // and each branch checks it for null before use.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfDialogViewModel.class.getName());

        // Opens the record control dialog unless the conf context forbids manual stop of automatic
        // cloud recording while that recording is not paused. A missing record manager, context or
        // dialog model also stops it.
        if (v == recordPanel) {
            RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
            if (recordMgr == null) {
                return;
            }
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext == null) {
                return;
            }
            // if record status is CMR Pause, do not forbid to change status to pause/resume states
            if (confContext.isAutoCMRForbidManualStop() && !recordMgr.isCMRPaused()) {
                return;
            }
            if (confDialogViewModel == null) {
                return;
            }
            confDialogViewModel.showDialog(ZmDialogFragmentType.RecordControl);
        } else if (v == livestreamPanel) {
            IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (status == null) {
                return;
            }
            // Does nothing unless the stream is live. The dialog then opens only if the user can
            // manage the stream or a live stream URL is known.
            if (!status.isLiveOn()) {
                return;
            }
            if ((MeetingUtils.canManageLiveStream()
                    || !ZmStringUtils.isEmptyOrNull(MeetingUtils.getLiveStreamUrl()))) {
                if (confDialogViewModel != null) {
                    confDialogViewModel.showDialog(ZmDialogFragmentType.LiveStreamDialog);
                }
            }
        } else if (v == ndiIcon) {
            NdiPrivacyDialogHelper.show(activity,
                    activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356),
                    activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_273356,
                            activity.getResources().getString(R.string.zm_title_privacy_policy)),
                    activity.getResources().getString(R.string.zm_btn_ok));
        } else if (v == shareCameraButton) {
            if (ZmUIUtils.isFastClick(v, 1500)) {
                return;
            }
            PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance()
                    .getViewModel(activity, PipViewModel.class.getName());
            if (pipControlModel != null) {
                pipControlModel.shareCamera();
            }
        } else if (v == switchToShareButton) {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(activity, ConfViewModel.class.getName());
            if (confViewModel != null) {
                confViewModel.switchToShare();
            }
        } else if (v == interpretationPanel) {
            if (confDialogViewModel == null) {
                return;
            }
            confDialogViewModel.showDialog(ZmDialogFragmentType.LanguageInterpretationDialog);
        } else if (v == pollIndicator) {
            showPollDialog();
        } else if (v == archiveView) {
            showArchiveTip();
        } else if (v == appsIcon) {
            requestConfAppList();
        } else if (v == lobbyPanel) {
            showLobbyDialog();
        } else if (v == focusModePanel) {
            ModeSelectHelper
                    .show(activity.getSupportFragmentManager(), 2);
        } else if (v == presentingPrompt || v == presentingAvatar) {
            startPip();
        } else if (v == watchWebinarText) {
            stopPip();
        } else if (v == backstagePrompt) {
            showBackstageTip();
        }
    }

    /**
     * Runs the one-time archive check on the first call, through the initDone latch, with both
     * flags false. The switch-to-share button, audio watermark and cohost unmute icon are
     * refreshed on every call.
     */
    public void refreshStatus() {
        updateSwitchToShareButton();
        if (!initDone) {
            initDone = true;
            MeetingStatusModel meetingStatusModel = (MeetingStatusModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), MeetingStatusModel.class.getName());
            if (meetingStatusModel != null) {
                meetingStatusModel.checkArchiveStatus(false, false);
            }
        }
        updateAudioWatermark();
        updateCohostUnmuteIcon();
    }
}
