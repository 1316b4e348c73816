/*
 * Binds a meeting screen's top toolbar and bottom control panel, decides when they are shown or
 * hidden, and turns meeting events into toolbar refreshes, anchored tips and dialogs. init finds
 * and wires the views, records toolbar heights and then calls initData, which registers observers
 * on several live-data groups plus a start/stop lifecycle callback. Each observer checks its value
 * and hands off to a private handler, and most handlers end in refreshToolbar, showToolbar or
 * hideToolbarDelayed. Visibility always passes through showToolbar, which consults the dialog view
 * model and then publishes heights through onToolbarVisibilityChanged. Auto-hide uses a static
 * handler and pending task shared by every instance. Subclasses supply refreshVideoStatus and
 * refreshShareStatus.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.PListActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.bo.BOMessageTip;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.BackstageEventData;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfAudioManager;
import com.belrozo.videobox.conference.module.ConfHelperModule;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.BackstageGuideSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.BottomSheetDismisser;
import com.belrozo.videobox.conference.ui.bottomsheet.BottomSheetShownCheck;
import com.belrozo.videobox.conference.ui.bottomsheet.ConfBottomSheetHelper;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerMgr;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.dialog.LocationPermissionDialog;
import com.belrozo.videobox.conference.ui.dialog.SharePermissionAlertDialog;
import com.belrozo.videobox.conference.ui.dialog.WaitingRoomEntryDialog;
import com.belrozo.videobox.conference.ui.tip.ConfAudioTipHelper;
import com.belrozo.videobox.conference.ui.tip.ConfLobbyTipHelper;
import com.belrozo.videobox.conference.ui.tip.ConfTipDismissHelper;
import com.belrozo.videobox.conference.ui.tip.ConfTipLayerUtil;
import com.belrozo.videobox.conference.ui.tip.ConfTipUtil;
import com.belrozo.videobox.conference.ui.tip.PracticeModeTipHelper;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CameraSwitchModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfBOModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfKubiModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfMeetingModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfReminderModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.DelayedText;
import com.belrozo.videobox.conference.viewmodel.model.ui.SettingEntry;
import com.belrozo.videobox.conference.viewmodel.model.ui.TooltipConfig;
import com.belrozo.videobox.dialog.JoinLeaveBackstageDialog;
import com.belrozo.videobox.dialog.LiveStreamDisclaimerDialog;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.share.model.ShareContentViewType;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.InterpretationDialogHelper;
import com.belrozo.videobox.view.TipDialogHelper;
import com.belrozo.videobox.view.ZmTipDialog;
import com.belrozo.videobox.view.ZmTipQuickHelper;

import app.conf.util.ConfUtil;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmConstraintHelperUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmPermissionUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmTimeUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.utils.ZmViewUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;
import us.zoom.androidlib.widget.ZMTextButton;
import us.zoom.androidlib.widget.ZMTipLayer;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.module.data.model.PollingStatus;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.BOStatusUtil;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLifecycleCallback;
import us.zoom.proguard.ConfPlatformUtil;
import us.zoom.proguard.ConfSignalEvent;
import us.zoom.proguard.ConfToastUtil;
import us.zoom.proguard.CoHostChangeInfo;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.JoinLeaveBackstageResult;
import us.zoom.proguard.KubiUIInfo;
import us.zoom.proguard.SceneUIState;
import us.zoom.proguard.SessionReadyInfo;
import us.zoom.proguard.ToolbarAccessUtil;
import us.zoom.proguard.ToolbarHeightHelper;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.proguard.WindowInsetsInfo;
import us.zoom.proguard.ZmFeatureCheck;
import us.zoom.proguard.ZmLifecycleActivity;
import us.zoom.proguard.ZmPollingDialogUtil;
import us.zoom.proguard.ZmSceneCheck;
import us.zoom.videomeetings.R;

/**
 * Base class holding the meeting toolbar views and their associated controllers.
 */
public abstract class BaseMeetingToolbarContainer extends BaseMainControlContainer implements View.OnClickListener {

    // Pending task that hides the toolbar, shared by all instances.
    public static Runnable pendingHideTask;
    /**
     * Created when the class initializes, with the no-argument Handler constructor, so it posts to
     * the looper of the thread that first loads this class. Every instance shares it with
     * pendingHideTask, so hideToolbarDelayed, cancelHideToolbar and onDestroy on any instance all
     * act on the same queued task.
     */
    public static final Handler mainHandler = new Handler();
    @Nullable
    public ViewGroup meetingTitleContainer;
    @Nullable
    public ImageView audioSourceView;
    @Nullable
    public View qaLayout;
    @Nullable
    public TextView qaOpenNumberText;
    @Nullable
    public Button leaveButton;
    @Nullable
    public TextView timerText;
    @Nullable
    public TextView countdownText;
    @Nullable
    public ImageView toolbarExpandIcon;
    @Nullable
    public View kubiButton;
    @Nullable
    public ImageView kubiImage;
    @Nullable
    public TextView kubiStatusText;
    @Nullable
    public View breakoutButton;
    @Nullable
    public View boHelpButton;
    @Nullable
    public ZMTipLayer tipLayer;
    @Nullable
    public View topToolbar;
    @Nullable
    public ZmBaseMeetingBottomControlLayout bottomControlLayout;
    @Nullable
    public Flow centerControlPanel;
    @Nullable
    public ZMTextButton stopCameraButton = null;
    /**
     * Owns the meeting title area inside the top toolbar. init passes it the title container, and
     * refreshTitle(true, false) is called after BO, host, unencrypted-state and general toolbar
     * refreshes. onDestroy releases it.
     */
    public final MeetingTitleContainer toolbarController = new MeetingTitleContainer();
    /**
     * The leave container for this toolbar, registered with LOW priority in init. handleTouch
     * compares it with the globally active container. setVisibilityForTopToolbar keeps the top
     * toolbar visible while it is showing, and the lifecycle callback in initData switches it
     * active on start and inactive on stop.
     */
    public final ZmLeaveContainer leaveContainer = new ZmLeaveContainer();
    /**
     * Drives clockRunnable and also queues the timer-hide step in onBOCountdown and the
     * live-stream callback. Like mainHandler it binds to the looper of the thread that constructs
     * this object, which is why those posted steps run on that thread later rather than inside the
     * observer call.
     */
    public final Handler timerHandler = new Handler();
    /**
     * Last non-zero bottom panel height that initToolbarHeight saw or measured; 0 means nothing is
     * recorded yet. It is passed to ToolbarHeightHelper.setBottomHeight, so a panel that reports
     * height 0 later does not wipe out a known value.
     */
    public int bottomControlHeight = 0;
    /**
     * Same caching rule as bottomControlHeight, applied to the top toolbar and passed to
     * ToolbarHeightHelper.setTopHeight.
     */
    public int topToolbarHeight = 0;

    /**
     * Ignores the emitted value. It shows the leave UI for whichever container LeaveContainerMgr
     * reports as active, which may belong to another screen, not this toolbar's own
     * leaveContainer. With no active container it reports through ZmExceptionDumpUtils and
     * returns. initData registers it as a forever observer, so it is not bound to the activity
     * lifecycle.
     */
    public final Observer<Boolean> leaveObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean leaveReason) {
            ZmLeaveContainer container = LeaveContainerMgr.getInstance().getActiveContainer();
            if (container == null) {
                ZmExceptionDumpUtils.throwNullPointException("mConfLeaveObserver");
                return;
            }
            ConfActivityHelper.showLeaveUI(getActivity(), container);
        }
    };

    /**
     * Fires when a call switch is requested. With a non-null entry and activity, it first lets
     * ConfPlatformUtil handle the switch when the activity is a ZmLifecycleActivity. It then
     * starts JoinByURLActivity from the application context with the entry's URL, screen name and
     * password. If either the entry or the activity is null, it only reports through
     * ZmExceptionDumpUtils. It is registered as a forever observer in initData.
     */
    public final Observer<SettingEntry> switchCallObserver = new Observer<SettingEntry>() {
        @Override
        public void onChanged(@Nullable SettingEntry entry) {
            Activity activity = getActivity();
            if (entry != null && activity != null) {
                if (activity instanceof ZmLifecycleActivity) {
                    ConfPlatformUtil.onSwitchCall((ZmLifecycleActivity) activity);
                }
                JoinByURLActivity.launch(
                        activity.getApplicationContext(),
                        entry.getUrl(),
                        entry.getScreenName(),
                        entry.getPassword()
                );
                return;
            }
            ZmExceptionDumpUtils.throwNullPointException("mConfSwitchCallObserver");
        }
    };

    // Updates the timer text with the meeting running time once per second.
    public final Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            // Visibility is recomputed on every tick from the conference instance, so a change to
            // isShowClockEnable shows up within one tick without restarting the loop.
            timerText.setVisibility(ConfInstMgr.getInstance().getDefaultConfInst().isShowClockEnable() ? View.VISIBLE : View.GONE);
            IDefaultConfStatus iDefaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (iDefaultConfStatus != null) {
                // The text is ZmTimeUtils.formateDuration of the elapsed whole seconds. When the
                // status object is null, the previous text stays but the loop still reposts
                // itself.
                timerText.setText(ZmTimeUtils.formateDuration(iDefaultConfStatus.getMeetingElapsedTimeInSecs()));
            }

            // The runnable always reschedules itself, so it runs until something removes it from
            // timerHandler: checkShowTimer, onBOCountdown and the onStop callback in initData all
            // do that.
            timerHandler.postDelayed(this, 1000L);
        }
    };

    /**
     * Runs on the debrief-status command. It shows the end-of-webinar tip anchored to the top
     * toolbar's id, and only when ConfActivityHelper returns non-empty text and the top toolbar
     * exists.
     */
    private void showEndWebinarForAttendeesTip() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String tips = ConfActivityHelper.getEndWebinarTip(activity);
        if (!ZmStringUtils.isEmptyOrNull(tips) && topToolbar != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            TipDialogHelper.show(
                    fm,
                    TipMessageType.TIP_END_WEBINAR_FOR_ATTENDEES.name(),
                    "",
                    tips,
                    topToolbar.getId(),
                    1,
                    5000L
            );
        }
    }

    /**
     * Opens the participant list with request code 1001 and schedules a hide after 5000 ms. It
     * also clears the waiting-join notification and the waiting-room entry dialog, because the
     * list now shows that state.
     */
    private void showPList() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PListActivity.show(activity, 1001);
        hideToolbarDelayed(5000L);
        NotificationMgr.removeWaitingJoinNotification(VideoBoxApplication.getNonNullInstance());
        WaitingRoomEntryDialog.dismiss(activity.getSupportFragmentManager());
    }

    private void showWaitingToInviteTip() {
        ZMActivity zMActivity = getActivity();
        if (zMActivity == null) {
            return;
        }
        // The toolbar is shown before the tip so the tip, anchored to R.id.btnPList with mode 3,
        // is posted while the toolbar is visible.
        showToolbar(true);
        String string = zMActivity.getString(R.string.zm_msg_conf_waiting_to_invite_title);
        String string2 = zMActivity.getString(R.string.zm_msg_conf_waiting_to_invite);

        FragmentManager manager = zMActivity.getSupportFragmentManager();
        TipMessageType type = TipMessageType.TIP_WAITING_TO_INVITE;
        TipDialogHelper.show(manager, type.name(), string, string2, R.id.btnPList, 3);
    }

    /**
     * Runs when the user confirms the stop dialog from onClickStopCameraControl. The stop button
     * is hidden at once, before the model call. The confirmation tip appears only when
     * CameraSwitchModel.stopCameraControl returns true, and its message is zm_fecc_msg_stop_245134
     * formatted with the zm_qa_you string.
     */
    private void onStopCameraControl() {
        if (stopCameraButton != null) {
            stopCameraButton.setVisibility(View.GONE);
        }
        CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), CameraSwitchModel.class.getName());
        if (cameraSwitchModel == null) {
            return;
        }
        if (cameraSwitchModel.stopCameraControl()) {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            String msg = activity.getString(R.string.zm_fecc_msg_stop_245134,
                    activity.getString(R.string.zm_qa_you));
            TipMessageType type = TipMessageType.TIP_FECC_STOP;
            TooltipConfig tooltipConfig = new TooltipConfig.Builder(type.name()).withMessageAndAccText(msg).build();
            TipDialogHelper.show(activity.getSupportFragmentManager(), tooltipConfig);
        }
    }

    /**
     * Toggles the toolbar after a tap on the top bar or a SWITCH_TOOLBAR event. A null view model,
     * drive mode, or hide-toolbar mode keeps it hidden. When connected with no active phone call,
     * the visible state flips; when it flips to shown, a 5000 ms auto-hide is armed and focus
     * moves to the bottom panel. Example: connected, toolbar hidden, so toggleState is true and
     * the toolbar shows, then hides 5 s later. When disconnected or on a phone call, it hides and
     * also cancels any pending hide.
     */
    private void switchToolbar() {
        ZMLog.d(getTag(), "switchToolbar");
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());

        if (confViewModel != null && !confViewModel.getSceneUIState().isDriveMode()) {
            if (MeetingUtils.isHideToolbarMode()) {
                // Returns without cancelHideToolbar, so an auto-hide already queued still runs.
                showToolbar(false);
                return;
            }

            if (ConfUtil.isConferenceConnected() && !ConfAudioManager.getInstance().isPhoneCallActive()) {
                boolean toggleState = !isToolbarShowing();
                showToolbar(toggleState);
                if (toggleState) {
                    hideToolbarDelayed(5000L);
                    if (bottomControlLayout != null) {
                        bottomControlLayout.requestDefaultFocus();
                    }
                }
            } else {
                showToolbar(false);
                cancelHideToolbar();
            }
            return;
        }
        showToolbar(false);
    }

    /**
     * Part of the Kubi click flow. When checkPermission for BLUETOOTH_ADMIN returns 0, an in-app
     * dialog is shown, and its OK button turns Bluetooth on through ConfKubiModel and then
     * re-enters onClickKubi(false), so Bluetooth is not checked again. Otherwise the system enable
     * request is started with request code 1017, and onActivityResult resumes the same flow when
     * that code comes back.
     */
    private void requestBluetoothOn() {
        final ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager != null
                && packageManager.checkPermission("android.permission.BLUETOOTH_ADMIN", activity.getPackageName()) == 0) {
            Dialog dialog = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_kubi_bluetooth_turn_on_request)
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ConfKubiModel kubiModel = (ConfKubiModel) ConfViewModelProvider.getInstance()
                                    .getViewModel(activity, ConfKubiModel.class.getName());
                            if (kubiModel != null) {
                                kubiModel.turnOnBluetooth();
                            }
                            onClickKubi(false);
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            ActivityLauncher.startActivityForResult(activity, new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1017);
        }
    }

    /**
     * Recomputes the BO buttons from BOStatusUtil each time it runs. It is called from
     * refreshToolbar, host changes, breakout clicks, pending-start requests and the
     * UPDATE_BO_BUTTON event. A missing activity or ConfBOModel is reported and stops the update
     * before any button changes.
     */
    private void updateBOButton() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateBOButton");
            return;
        }
        if (((ConfBOModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfBOModel.class.getName())) == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateBOButton");
            return;
        }
        boolean isBOStarted = BOStatusUtil.isBOStarted();
        if (boHelpButton != null) {
            // The help button shows only for a participant who is neither host nor co-host, while
            // BO is started and help can be requested. Example: a host during BO gets GONE even if
            // canRequestHelp is true.
            boolean showHelp = !MeetingUtils.isHostOrCoHost() && isBOStarted && BOStatusUtil.canRequestHelp();
            ZmConstraintHelperUtils.setVisibility(centerControlPanel, boHelpButton, showHelp ? View.VISIBLE : View.GONE);
        }

        boolean canJoinBO = BOStatusUtil.canJoinBO();
        if (breakoutButton != null) {
            ZmConstraintHelperUtils.setVisibility(centerControlPanel, breakoutButton, canJoinBO ? View.VISIBLE : View.GONE);
        }

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // An open join tip is kept and its tip layer relaid out while joining is still possible,
        // so it tracks the button's position. Once joining is no longer possible, the tip is
        // dismissed and the usual 5000 ms auto-hide is armed again.
        if (TipDialogHelper.isShown(supportFragmentManager, TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name())) {
            if (canJoinBO) {
                if (tipLayer != null) {
                    tipLayer.requestLayout();
                }
            } else {
                TipDialogHelper.dismiss(
                        activity.getSupportFragmentManager(),
                        TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name()
                );
                hideToolbarDelayed(5000L);
            }
        }

        toolbarController.refreshTitle(true, false);
    }

    /**
     * Keeps the practice-mode tip in step with the meeting state. Drive mode always removes it. In
     * practice mode it is shown once, anchored to the top toolbar, and the toolbar is shown with
     * auto-hide cancelled; hideToolbarDelayed also refuses to arm while practice mode lasts.
     * Outside practice mode the tip is dismissed.
     */
    private void updatePracticeModeView() {
        ZMActivity context = getActivity();
        if (context == null) {
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(context, ConfViewModel.class.getName());
        if (confViewModel != null && confViewModel.getSceneUIState().isDriveMode()) {
            if (PracticeModeTipHelper.isShown(context.getSupportFragmentManager())) {
                PracticeModeTipHelper.dismiss(context.getSupportFragmentManager());
            }
            return;
        }
        // Because an already shown tip returns early, repeated scene or role events do not stack
        // tips or keep re-showing the toolbar.
        if (MeetingUtils.isInPracticeMode()) {
            if (PracticeModeTipHelper.isShown(context.getSupportFragmentManager())) {
                return;
            }
            if (topToolbar != null) {
                PracticeModeTipHelper.show(context.getSupportFragmentManager(), topToolbar.getId());
            } else {
                ZmExceptionDumpUtils.throwNullPointException("updatePracticeModeView");
            }
            showToolbar(true);
            cancelHideToolbar();
        } else {
            PracticeModeTipHelper.dismiss(context.getSupportFragmentManager());
        }
    }

    /**
     * Updates the open-question badge on the QA button. With no QA component, the whole QA layout
     * is hidden. With no conference context, nothing changes.
     */
    private void updateQAButton() {
        ZoomQAComponent zoomQa = ConfUtil.getQAComponent();
        if (zoomQa == null) {
            if (qaLayout != null) {
                qaLayout.setVisibility(View.GONE);
            }
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        if (qaOpenNumberText == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateQAButton");
            return;
        }
        // The count is shown only when QA is on and the user is a webinar host or panelist.
        // Examples: 7 open questions show "7", 99 show "99", 100 or more show "99+", and 0 hides
        // the badge through the fall-through below.
        if (!context.isQANDAOFF() && (zoomQa.isWebinarHost() || zoomQa.isWebinarPanelist())) {
            int openQuestions = zoomQa.getOpenQuestionCount();
            if (openQuestions > 0) {
                qaOpenNumberText.setVisibility(View.VISIBLE);
                qaOpenNumberText.setText(openQuestions < 100 ? String.valueOf(openQuestions) : "99+");
                return;
            }
        }
        qaOpenNumberText.setVisibility(View.GONE);
    }

    /**
     * Shows BO countdown text in place of the meeting clock. The clock runnable is removed and
     * timerText is hidden through a posted step, so the hide runs after work already queued on
     * timerHandler. The clock stays stopped until checkShowTimer runs again, on activity start or
     * on session ready. If the activity or either text view is missing, the method only logs.
     */
    private void onBOCountdown(String str) {
        Activity activity = getActivity();
        if (activity != null && countdownText != null && timerText != null) {
            if (countdownText.getVisibility() != View.VISIBLE) {
                countdownText.setVisibility(View.VISIBLE);
            }
            if (timerText.getVisibility() != View.GONE) {
                timerHandler.removeCallbacks(clockRunnable);
                timerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        timerText.setVisibility(View.GONE);
                    }
                });
            }
            // The string is zm_bo_countdown formatted with the value as received, so the caller
            // supplies the full time text.
            countdownText.setText(activity.getString(R.string.zm_bo_countdown, str));
            return;
        }

        ConfDebugLog.log("Please note : Exception happens onBOCountdown");
    }

    /**
     * Registers BO observers keyed by BOLiveDataType and binds them to the activity as both
     * context and lifecycle owner through LiveDataBinder.addObservers.
     */
    private void initBOLiveData(ZMActivity activity) {
        HashMap<BOLiveDataType, Observer> binderMap = new HashMap<>();

        binderMap.put(BOLiveDataType.PENDING_BOSTART_REQUEST, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // A null pending-start value is dropped silently, while the stop-request and title
                // observers below report null through ZmExceptionDumpUtils.
                if (t == null) {
                    return;
                }
                onPendingBOStartRequest(t.booleanValue());
            }
        });

        binderMap.put(BOLiveDataType.BO_STOP_REQUEST, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("BO_STOP_REQUEST");
                    return;
                }
                onBOStopRequestReceived(t.intValue());
            }
        });

        // The new title string itself is not used. refreshTitle makes toolbarController read the
        // current title again.
        binderMap.put(BOLiveDataType.BO_ROOM_TITLE_UPDATE, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                refreshTitle();
            }
        });

        LiveDataBinder.addObservers(activity, activity, binderMap);
    }

    /**
     * Maps a polling state to the polling tip. Closed wins first and dismisses only if
     * needDismissTip. Started or result-shared shows a tip at R.id.btnMore with mode 3, and
     * result-shared replaces the start text. Any other state dismisses when needDismissTip.
     * Example: a quiz whose results are shared ends with zm_msg_quiz_share_result_233656.
     */
    private void handlePollingStatus(PollingStatus pollingStatus) {
        ZMActivity context = getActivity();
        if (context == null) {
            return;
        }

        if (pollingStatus.isClosed()) {
            if (pollingStatus.needDismissTip()) {
                ZmPollingDialogUtil.dismiss(context.getSupportFragmentManager());
            }
        } else if (pollingStatus.isStarted() || pollingStatus.isResultShared()) {
            String text = context.getString(
                    pollingStatus.isQuiz()
                        ? R.string.zm_msg_quiz_start_233656
                        : R.string.zm_msg_polling_start_233656
            );
            if (pollingStatus.isResultShared()) {
                text = context.getString(pollingStatus.isQuiz()
                        ? R.string.zm_msg_quiz_share_result_233656
                        : R.string.zm_msg_polling_share_result_233656);
            }

            // isToolbarVisible checks both bars, so a half-shown toolbar is also brought fully up
            // before the tip anchors to btnMore.
            if (!isToolbarVisible()) {
                showToolbar(true);
            }
            ZmPollingDialogUtil.show(
                    context.getSupportFragmentManager(),
                    text,
                    R.id.btnMore,
                    3
            );
        } else if (pollingStatus.needDismissTip()) {
            ZmPollingDialogUtil.dismiss(context.getSupportFragmentManager());
        }
    }

    /**
     * Applies a host change. The method stops early without the leave button because it relabels
     * that button. Other steps run in order: optional you-are-host tip, bottom sheets closed when
     * this user became host, leave or end label, BO buttons, role info, login-as-host tip removed,
     * practice-mode view, host video refresh while ConfHelperModule runs, immersive view off when
     * needed, and finally the toolbar access state.
     */
    private void handleHostChange(HostChangeInfo info) {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null || leaveButton == null) {
            return;
        }

        FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (info.isNeedTip()) {
            String msg = zmActivity.getString(R.string.zm_msg_meeting_youarehost);
            TipMessageType type = TipMessageType.TIP_YOU_ARE_HOST;
            TooltipConfig tooltipConfig = new TooltipConfig.Builder(type.name()).withMessageAndAccText(msg).build();
            TipDialogHelper.show(fragmentManager, tooltipConfig);
        }

        if (info.isMyselfHost()) {
            ConfBottomSheetHelper.dismiss(fragmentManager);
            leaveButton.setText(R.string.zm_btn_end_meeting);
        } else {
            leaveButton.setText(R.string.zm_btn_leave_meeting);
        }
        updateBOButton();

        ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance()
                .getViewModel(zmActivity, ConfMeetingModel.class.getName());
        if (confMeetingModel != null) {
            confMeetingModel.refreshRoleInfo();
        }

        TipDialogHelper.dismiss(fragmentManager, TipMessageType.TIP_LOGIN_AS_HOST.name());

        updatePracticeModeView();

        if (ConfHelperModule.getInstance().isRunning()) {
            BacksplashUtils.refreshHostVideo();
        }

        // Immersive view is disabled only when this user is now host and immerse mode is on; a
        // non-host change leaves it alone.
        if (info.isMyselfHost() && ConfInstMgr.getInstance().getDefaultConfInst().isImmerseModeOn()) {
            ZmNativeUIMgr.getInstance().disableImmersiveView();
        }

        ToolbarAccessUtil.updateToolbarState(zmActivity, true);
    }

    /**
     * Makes the Kubi button visible whenever all three Kubi views exist. An image or text resource
     * of -1 leaves that part unchanged, so an update can change only the icon or only the label.
     */
    private void onKubiUIUpdate(KubiUIInfo info) {
        if (kubiButton != null && kubiImage != null && kubiStatusText != null) {
            ZmConstraintHelperUtils.setVisibility(centerControlPanel, kubiButton, View.VISIBLE);
            if (info.getImageRes() != -1) {
                kubiImage.setImageResource(info.getImageRes());
            }
            if (info.getTextRes() != -1) {
                kubiStatusText.setText(info.getTextRes());
            }
        }
    }

    /**
     * Handles device status commands; the activity must be a ZmBaseConfPermissionActivity,
     * otherwise a ClassCastException is thrown. Command type 1 with status 10 shows the echo tip,
     * and status 2 asks for RECORD_AUDIO when it is missing. Command type 3 marks an audio change
     * on the PiP model for status 2 and always refreshes the toolbar and tip layer. Other command
     * types do nothing.
     */
    private void handleDeviceStatusChanged(ConfCmdEvent event) {
        ZMActivity activity = getActivity();
        if (!(activity instanceof ZmBaseConfPermissionActivity)) {
            throw new ClassCastException("onDeviceStatusChanged activity=" + activity);
        }
        ZmBaseConfPermissionActivity zmBaseConfPermActivity = (ZmBaseConfPermissionActivity) activity;

        int type = event.getCmdType();
        if (type == 1) {
            if (event.getStatus() == 10L) {
                showToolbar(true);
                String msg = activity.getString(R.string.zm_msg_voip_disconnected_for_echo_detected);
                // showToolbar(true) can decline, for example in PiP without pinning or in drive
                // mode. The anchor is therefore chosen after the call: btnAudio only if both bars
                // really became visible, otherwise 0.
                int anchorId = isToolbarVisible() ? R.id.btnAudio : 0;
                TipDialogHelper.show(
                        zmBaseConfPermActivity.getSupportFragmentManager(),
                        TipMessageType.TIP_MIC_ECHO_DETECTED.name(),
                        null,
                        msg,
                        anchorId,
                        3
                );
            } else if (event.getStatus() == 2L && !ZmPermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
                // Request code 1015 with a 500L delay argument; this class does not handle the
                // result for 1015.
                zmBaseConfPermActivity.requestPermission("android.permission.RECORD_AUDIO", 1015, 500L);
            }
        } else if (type == 3) {
            if (event.getStatus() == 2L) {
                ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, PipVideoViewModel.class.getName());
                if (pipUserModel != null) {
                    pipUserModel.setAudioStatusChanged(true);
                }
            }
            refreshToolbar();
            ConfTipLayerUtil.refresh(activity.getSupportFragmentManager());
        }
    }

    /**
     * Handles a co-host change. A tip is shown when this user newly became co-host, or when
     * another named user became co-host; a repeat for someone already co-host, or a null name,
     * shows nothing. Both tips use the TIP_YOU_ARE_HOST key. Afterwards role info is refreshed,
     * sheets and share alerts are closed, the toolbar access state is updated and the BO status is
     * refreshed.
     */
    private void handleCoHostChange(CoHostChangeInfo info) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        TooltipConfig.Builder builder;
        if (info.isMyself()) {
            if (!info.isAlreadyCoHost()) {
                TipMessageType type = TipMessageType.TIP_YOU_ARE_HOST;
                builder = new TooltipConfig.Builder(type.name())
                        .withMessageAndAccText(activity.getString(R.string.zm_msg_meeting_you_are_cohost));
                TipDialogHelper.show(fm, builder.build());
            }
        } else {
            String name = info.getUserName();
            if (name != null) {
                TipMessageType type = TipMessageType.TIP_YOU_ARE_HOST;
                builder = new TooltipConfig.Builder(type.name())
                        .withMessageAndAccText(activity.getString(R.string.zm_msg_meeting_xxx_are_cohost, name));
                TipDialogHelper.show(fm, builder.build());
            }
        }

        ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfMeetingModel.class.getName());
        if (confMeetingModel != null) {
            confMeetingModel.refreshRoleInfo();
        }

        // The role-sensitive bottom sheets close only when the change info asks for it.
        // BottomSheetDismisser and the share-permission alert below are closed on every co-host
        // change.
        if (info.needDismissSheet()) {
            ConfBottomSheetHelper.dismiss(fm);
        }

        updatePracticeModeView();

        BottomSheetDismisser.dismiss(fm);
        SharePermissionAlertDialog.dismissAlert(fm);

        ToolbarAccessUtil.updateToolbarState(activity, true);

        ConfBOModel confBOModel = (ConfBOModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfBOModel.class.getName());
        if (confBOModel != null) {
            confBOModel.refreshBOStatus();
        }
    }

    /**
     * Entry point for the Kubi button. checkBluetooth is true for a user click and for the
     * location-permission grant, and false when Bluetooth was just turned on. Order: Bluetooth off
     * leads to requestBluetoothOn; fine location granted cancels auto-hide and shows
     * LocationPermissionDialog; otherwise a rationale dialog whose OK requests
     * ACCESS_FINE_LOCATION with code 1018, which handleRequestPermissionResult routes back here.
     */
    private void onClickKubi(boolean checkBluetooth) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfKubiModel kubiModel = (ConfKubiModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfKubiModel.class.getName());
        if (kubiModel == null) {
            return;
        }
        if (checkBluetooth && !kubiModel.isBluetoothOn()) {
            requestBluetoothOn();
        } else if (ZmPermissionUtils.hasPermission(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            cancelHideToolbar();
            LocationPermissionDialog.show(activity.getSupportFragmentManager());
        } else {
            new ZMAlertDialog.Builder(activity)
                    .setMessage(R.string.zm_kubi_request_location_permission)
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The activity is read again inside the click because the dialog can
                            // outlive the moment it was built, and the permission request needs a
                            // ZmBaseConfPermissionActivity.
                            ZMActivity current = getActivity();
                            if (current instanceof ZmBaseConfPermissionActivity) {
                                ((ZmBaseConfPermissionActivity) current)
                                        .requestPermission("android.permission.ACCESS_FINE_LOCATION", 1018, 0L);
                            }
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Treats the area from the top toolbar's top to the bottom panel's bottom, between the top
     * toolbar's left and right edges, as toolbar, so the video between the bars counts too.
     * Example: top 0, bottom 1920, left 0, right 1080 make (500, 1000) inside. It returns false
     * whenever the top toolbar is not visible.
     */
    private boolean isInToolbarRect(float x, float y) {
        if (!isToolbarShowing()) {
            return false;
        }
        if (topToolbar != null && bottomControlLayout != null) {
            int top = topToolbar.getTop();
            int bottom = bottomControlLayout.getBottom();
            int left = topToolbar.getLeft();
            int right = topToolbar.getRight();
            return x >= left && x <= right && y >= top && y <= bottom;
        }

        ZmExceptionDumpUtils.throwNullPointException("isInToolbarRect");
        return false;
    }

    /**
     * Refreshes the toolbar first, even with no activity. Without an active phone call, type 0 and
     * type 1 each show a 3000L audio-changed tip with their own message. On Android 12 and later,
     * type 0 also requests READ_PHONE_STATE and BLUETOOTH_CONNECT with code 1030. Any type other
     * than 2 dismisses the audio option tip and re-arms the 5000 ms auto-hide.
     */
    private void onMyAudioTypeChanged(long audioType) {
        refreshToolbar();
        ZMActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("onMyAudioTypeChanged");
            return;
        }
        if (!ConfAudioManager.getInstance().isPhoneCallActive()) {
            if (audioType == 0L) {
                TipDialogHelper.show(
                        activity.getSupportFragmentManager(),
                        TipMessageType.TIP_AUDIO_TYPE_CHANGED.name(),
                        null,
                        activity.getString(R.string.zm_msg_audio_changed_to_voip),
                        3000L
                );
                if (ZmOsUtils.isAtLeastS()) {
                    ZmPermissionUtils.checkAndRequestPermission(
                            activity,
                            new String[]{"android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT"},
                            1030
                    );
                }
            } else if (audioType == 1L) {
                TipDialogHelper.show(
                        activity.getSupportFragmentManager(),
                        TipMessageType.TIP_AUDIO_TYPE_CHANGED.name(),
                        null,
                        activity.getString(R.string.zm_msg_audio_changed_to_phone),
                        3000L
                );
            }
        }

        if (audioType != 2L) {
            ConfTipUtil.dismiss(activity.getSupportFragmentManager());
            hideToolbarDelayed(5000L);
        }
    }

    /**
     * Registers observers for integer conference command ids in a SparseArray and binds them
     * through LiveDataBinder.addConfCmdObservers. Each entry only routes to a handler in this
     * class.
     */
    private void initConfCmdLiveData(final ZMActivity activity) {
        SparseArray<Observer> array = new SparseArray<>();
        array.put(33, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                    return;
                }
                refreshToolbar();
            }
        });
        array.put(228, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                    return;
                }
                refreshToolbar();
            }
        });
        array.put(8, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_READY");
                    return;
                }
                updatePracticeModeView();
            }
        });
        array.put(51, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean started) {
                ZMActivity current = getActivity();
                if (started != null && current != null) {
                    // The live-stream handler is posted to timerHandler rather than called
                    // directly, so it runs on a later pass of that looper after the current
                    // dispatch.
                    timerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLiveStreamStatusChanged(started.booleanValue());
                        }
                    });
                    return;
                }
                ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
            }
        });
        array.put(39, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // Ids 39, 222 and 229 throw a NullPointerException when no activity is attached,
                // while the other entries report through ZmExceptionDumpUtils and return. Their
                // Boolean value is not checked.
                if (getActivity() == null) {
                    throw new NullPointerException("CMD_AUTO_SHOW_DEVICE_WIZARD");
                }
                ZMLog.i(getTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
                enterDeviceTestMode();
            }
        });
        array.put(222, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (getActivity() == null) {
                    throw new NullPointerException("CMD_CONF_DEBRIEF_STATUS_CHANGED");
                }
                ZMLog.i(getTag(), "CMD_CONF_DEBRIEF_STATUS_CHANGED");
                showEndWebinarForAttendeesTip();
            }
        });
        array.put(229, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (getActivity() == null) {
                    throw new NullPointerException("CMD_CONF_REGULATED_USER_IN_E2EE_STATUS_CHANGED");
                }
                ZMLog.i(getTag(), "CMD_CONF_REGULATED_USER_IN_E2EE_STATUS_CHANGED");
                // Uses the activity captured when the observers were registered, not the current
                // getActivity result that was checked just above.
                ConfActivityHelper.onRegulatedUserInE2EEStatusChanged(activity);
            }
        });
        array.put(56, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }
                // Passes false, which in updateLobbyView only dismisses the lobby tip or leaves
                // drive mode clean; it never shows the tip from this path.
                updateLobbyView(false);
            }
        });
        LiveDataBinder.addConfCmdObservers(activity, activity, array);
    }

    /**
     * Acts only when streaming starts. A reminder shown by ConfReminderModel takes priority and
     * ends the method. Otherwise the disclaimer dialog appears only when the context asks for it
     * and the user is not a view-only attendee.
     */
    private void onLiveStreamStatusChanged(boolean started) {
        ZMActivity context = getActivity();
        if (context != null && started) {
            ConfReminderModel model = (ConfReminderModel) ConfViewModelProvider.getInstance()
                    .getViewModel(context, ConfReminderModel.class.getName());

            if (model != null && model.showReminder(R.string.zm_alert_remind_livestreamed_title_webinar_267230, CommonConstants.TOAST_DURATION)) {
                return;
            }

            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null && confContext.needPromptLiveStreamDisclaimer()) {
                if (MeetingUtils.isViewOnlyAttendee()) {
                    return;
                }
                LiveStreamDisclaimerDialog.show(context.getSupportFragmentManager());
            }
        }
    }

    /**
     * waitSeconds is only logged. The BO join tip itself is left to updateBOButton inside
     * refreshToolbar, and this method re-arms the 5000 ms auto-hide while that tip is shown.
     */
    private void onBOStopRequestReceived(int waitSeconds) {
        ZMLog.i(getTag(), "onBOStopRequestReceived start waitSeconds=%d", Integer.valueOf(waitSeconds));
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (TipDialogHelper.isShown(supportFragmentManager, TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name())) {
            hideToolbarDelayed(5000L);
        }
        refreshToolbar();
    }

    /**
     * Registers the dialog-type observers and binds them through
     * LiveDataBinder.addDialogObservers.
     */
    private void initConfDialogLiveData(ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, Observer> binderMap = new HashMap<>();
        binderMap.put(ZmConfDialogLiveDataType.COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP");
                    return;
                }
                showCopyInviteLinkTip();
            }
        });
        binderMap.put(ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_NO_SELF_TELEPHONE_INFO");
                    return;
                }
                // The value says whether self telephone info exists; see onShowNoSelfTelephoneInfo
                // for how it picks the tip anchor.
                onShowNoSelfTelephoneInfo(t.booleanValue());
            }
        });
        LiveDataBinder.addDialogObservers(activity, activity, binderMap);
    }

    /**
     * Publishes the bars' current heights to ToolbarHeightHelper whenever the toolbar is shown or
     * hidden. Device test mode skips this entirely. Visible heights follow each bar's own
     * visibility, full heights are updated only while a bar is visible, and hiding zeroes only the
     * visible heights so the last full heights are kept.
     */
    private void onToolbarVisibilityChanged(boolean visible) {
        ZMLog.i(getTag(), "onToolbarVisiblilyChanged");
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            return;
        }
        if (bottomControlLayout != null && topToolbar != null) {
            ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfDialogViewModel.class.getName());
            if (confDialogViewModel != null) {
                ToolbarHeightHelper toolbarHeightHelper = confDialogViewModel.getToolbarHeightHelper();
                if (visible) {
                    if (bottomControlLayout.getVisibility() != View.VISIBLE) {
                        toolbarHeightHelper.setVisibleBottomHeight(0);
                    } else {
                        int height = bottomControlLayout.getHeight();
                        // A height of 0 means the view has not been laid out since it became
                        // visible. It is measured with AT_MOST specs of Integer.MAX_VALUE, and
                        // that measured height is used instead.
                        if (height == 0) {
                            bottomControlLayout.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
                                    View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST));
                            height = bottomControlLayout.getMeasuredHeight();
                        }
                        toolbarHeightHelper.setVisibleBottomHeight(height);
                        toolbarHeightHelper.setBottomHeight(height);
                    }
                    if (topToolbar.getVisibility() == View.VISIBLE) {
                        int height = topToolbar.getHeight();
                        if (height == 0) {
                            topToolbar.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
                                    View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST));
                            height = topToolbar.getMeasuredHeight();
                        }
                        toolbarHeightHelper.setVisibleTopHeight(height);
                        toolbarHeightHelper.setTopHeight(height);
                    } else {
                        toolbarHeightHelper.setVisibleTopHeight(0);
                    }
                } else {
                    toolbarHeightHelper.setVisibleBottomHeight(0);
                    toolbarHeightHelper.setVisibleTopHeight(0);
                }
            }
            // updateLayout runs even when the view model is missing, so the panel still re-lays
            // out before the null is reported.
            bottomControlLayout.updateLayout();
            ZMLog.i(getTag(), "onToolbarVisiblilyChanged, visible=%b controlUIConfModel=" + confDialogViewModel, Boolean.valueOf(visible));
            if (confDialogViewModel == null) {
                ZmExceptionDumpUtils.throwNullPointException("onToolbarVisiblilyChanged");
                return;
            }
            confDialogViewModel.setToolbarVisible(visible);
            return;
        }
        ZmExceptionDumpUtils.throwNullPointException("onToolbarVisiblilyChanged");
    }

    /**
     * Registers most conference observers keyed by ZmConfLiveDataType and binds them through
     * LiveDataBinder.addConfLiveDataObservers. Several entries report a null value through
     * ZmExceptionDumpUtils and return, while others (Kubi, BO button, countdown, audio status,
     * user events, unencrypted) run without checking the value.
     */
    private void initConfLiveData(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> binderMap = new HashMap<>();

        binderMap.put(ZmConfLiveDataType.REFRESH_TOOLBAR, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("REFRESH_TOOLBAR");
                    return;
                }
                refreshToolbar();
            }
        });

        binderMap.put(ZmConfLiveDataType.QA_ON_RECEIVE_QUESTION, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("QA_ON_RECEIVE_QUESTION");
                    return;
                }
                // Incoming questions and answers show the toolbar and cancel auto-hide, so it
                // stays up until another call to hideToolbarDelayed.
                showToolbar(true);
                cancelHideToolbar();
            }
        });

        binderMap.put(ZmConfLiveDataType.QA_ON_RECEIVE_ANSWER, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("QA_ON_RECEIVE_ANSWER");
                    return;
                }
                showToolbar(true);
                cancelHideToolbar();
            }
        });

        binderMap.put(ZmConfLiveDataType.QA_ON_USER_REMOVED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("QA_ON_USER_REMOVED");
                    return;
                }
                ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), ConfMeetingModel.class.getName());

                if (confMeetingModel != null) {
                    confMeetingModel.refreshConfInfo();
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("QA_ON_USER_REMOVED");
                }
            }
        });

        binderMap.put(ZmConfLiveDataType.SINK_UNENCRYPTED_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SINK_UNENCRYPTED_CHANGE");
                    return;
                }
                ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), ConfMeetingModel.class.getName());

                if (confMeetingModel != null) {
                    confMeetingModel.refreshConfInfo();
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("SINK_UNENCRYPTED_CHANGE");
                }
            }
        });

        binderMap.put(ZmConfLiveDataType.UPDATE_QABUTTON, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("UPDATE_QABUTTON");
                    return;
                }
                updateQAButton();
            }
        });

        // The null report for polling status uses the label "initConfUICmdLiveData" rather than
        // the type's name.
        binderMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatus>() {
            @Override
            public void onChanged(@Nullable PollingStatus t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData");
                    return;
                }
                handlePollingStatus(t);
            }
        });

        binderMap.put(ZmConfLiveDataType.CONF_SESSION_READY_UI, new Observer<SessionReadyInfo>() {
            @Override
            public void onChanged(@Nullable SessionReadyInfo t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CONF_SESSION_READY_UI");
                    return;
                }
                handleConfSessionReady(t);
            }
        });

        binderMap.put(ZmConfLiveDataType.SHOW_PLIST, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_PLIST");
                    return;
                }
                showPList();
            }
        });

        binderMap.put(ZmConfLiveDataType.CO_HOST_CHANGE, new Observer<CoHostChangeInfo>() {
            @Override
            public void onChanged(@Nullable CoHostChangeInfo t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CO_HOST_CHANGE");
                    return;
                }
                handleCoHostChange(t);
            }
        });

        binderMap.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeInfo>() {
            @Override
            public void onChanged(@Nullable HostChangeInfo t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("HOST_CHANGE");
                    return;
                }
                handleHostChange(t);
            }
        });

        binderMap.put(ZmConfLiveDataType.MutedOrUnMutedVideo, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity current = getActivity();
                if (current == null) {
                    return;
                }
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MutedOrUnMutedVideo");
                    return;
                }
                // When video was turned on, the forced virtual-background tip check runs with
                // source 1; handleConfSessionReady uses 2. Either way the video button is
                // refreshed and auto-hide is re-armed.
                if (t) {
                    ZmVirtualBackgroundMgr.getInstance().checkShowForceVBTips(current, 1);
                }
                refreshVideoStatus();
                hideToolbarDelayed(5000L);
            }
        });

        binderMap.put(ZmConfLiveDataType.KUBI_UI_UPDATE, new Observer<KubiUIInfo>() {
            @Override
            public void onChanged(@Nullable KubiUIInfo t) {
                // The value is passed on unchecked; onKubiUIUpdate reads it whenever the Kubi
                // views exist.
                onKubiUIUpdate(t);
            }
        });

        binderMap.put(ZmConfLiveDataType.UPDATE_BO_BUTTON, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                updateBOButton();
            }
        });

        binderMap.put(ZmConfLiveDataType.BO_COUNT_DOWN, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String t) {
                onBOCountdown(t);
            }
        });

        binderMap.put(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                refreshToolbar();
                ZMActivity current = getActivity();
                if (current == null) {
                    return;
                }
                ConfTipUtil.refresh(current.getSupportFragmentManager());
            }
        });

        binderMap.put(ZmConfLiveDataType.ON_USER_EVENTS, new Observer<UserEventsInfo>() {
            @Override
            public void onChanged(@Nullable UserEventsInfo t) {
                refreshToolbar();
                hideToolbarDelayed(5000L);
            }
        });

        binderMap.put(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                toolbarController.refreshTitle(true, false);
            }
        });

        // The value is the delay in milliseconds. hideToolbarDelayed's task also checks that this
        // same live data has active observers before it hides, so this registration is what lets
        // delayed hides take effect.
        binderMap.put(ZmConfLiveDataType.HIDE_TOOLBAR_DELAYED, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("HIDE_TOOLBAR_DELAYED");
                    return;
                }
                hideToolbarDelayed(t.longValue());
            }
        });

        binderMap.put(ZmConfLiveDataType.FECC_GIVE_UP, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String t) {
                ZMActivity zMActivity = getActivity();
                if (t != null && zMActivity != null) {
                    String msg = zMActivity.getString(R.string.zm_fecc_msg_giveup_245134, t);
                    TipMessageType type = TipMessageType.TIP_FECC_GIVEUP;
                    TooltipConfig tooltipConfig = new TooltipConfig.Builder(type.name()).withMessageAndAccText(msg).build();
                    TipDialogHelper.show(zMActivity.getSupportFragmentManager(), tooltipConfig);
                    // Giving up camera control also hides the stop button. Through
                    // setStopCameraControlVisibility, GONE is always applied.
                    setStopCameraControlVisibility(View.GONE);
                    return;
                }
                ZmExceptionDumpUtils.throwNullPointException("FECC_GIVE_UP");
            }
        });

        binderMap.put(ZmConfLiveDataType.FECC_APPROVED, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String t) {
                ZMActivity zmActivity = getActivity();
                if (t != null && zmActivity != null) {
                    // Approval hides the toolbar before the toast. The toast uses the shared
                    // TOAST_DURATION and false for the drive-mode flag.
                    showToolbar(false);
                    String msg = zmActivity.getString(R.string.zm_fecc_msg_approve_245134, t);
                    ConfToastUtil.show(zmActivity.getSupportFragmentManager(), msg, CommonConstants.TOAST_DURATION, false);
                    return;
                }
                ZmExceptionDumpUtils.throwNullPointException("FECC_APPROVED");
            }
        });

        binderMap.put(ZmConfLiveDataType.FECC_USER_CONTROL_MY_CAM, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String t) {
                ZMActivity zMActivity = getActivity();
                if (t != null && zMActivity != null) {
                    // ZmStringUtils.safeString wraps the name here, while the give-up and approve
                    // messages pass theirs directly.
                    String msg = zMActivity.getString(R.string.zm_fecc_msg_be_controlled_245134, ZmStringUtils.safeString(t));
                    TipMessageType type = TipMessageType.TIP_FECC_APPROVE;
                    TooltipConfig tooltipConfig = new TooltipConfig.Builder(type.name()).withMessageAndAccText(msg).build();
                    TipDialogHelper.show(zMActivity.getSupportFragmentManager(), tooltipConfig);
                    return;
                }
                ZmExceptionDumpUtils.throwNullPointException("FECC_USER_CONTROL_MY_CAM");
            }
        });

        binderMap.put(ZmConfLiveDataType.FECC_DECLINE_DBY_OTHER, new Observer<DelayedText>() {
            @Override
            public void onChanged(@Nullable DelayedText t) {
                ZMActivity activityHost = getActivity();
                if (t != null && activityHost != null) {
                    TipMessageType type = TipMessageType.TIP_FECC_DECLINE;
                    TooltipConfig tooltipConfig = new TooltipConfig.Builder(type.name())
                            .withMessageAndAccText(ConfActivityHelper.getFeccDeclineMessage(activityHost, t)).build();
                    TipDialogHelper.show(activityHost.getSupportFragmentManager(), tooltipConfig);
                    return;
                }
                ZmExceptionDumpUtils.throwNullPointException("FECC_DECLINE_DBY_OTHER");
            }
        });

        binderMap.put(ZmConfLiveDataType.SWITCH_TOOLBAR, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SWITCH_TOOLBAR");
                    return;
                }
                switchToolbar();
            }
        });

        binderMap.put(ZmConfLiveDataType.SHOW_TOOLBAR, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SWITCH_TOOLBAR");
                    return;
                }
                showToolbar(t.booleanValue());
            }
        });

        binderMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(@Nullable ZmConfViewMode mode) {
                if (mode == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_CONF_VIEW_MODE_CHANGED");
                    return;
                }
                // Only SILENT_VIEW clears the tip layer; other view modes leave tips alone.
                if (mode == ZmConfViewMode.SILENT_VIEW && tipLayer != null) {
                    tipLayer.dismissAllTips();
                }
            }
        });

        binderMap.put(ZmConfLiveDataType.DISABLE_TOOLBAR_AUTOHIDE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("DISABLE_TOOLBAR_AUTOHIDE");
                    return;
                }
                cancelHideToolbar();
            }
        });

        binderMap.put(ZmConfLiveDataType.HIDE_TOOLBAR_DEFAULT_DELAYED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("HIDE_TOOLBAR_DEFAULT_DELAYED");
                    return;
                }
                hideToolbarDelayed(5000L);
            }
        });

        LiveDataBinder.addConfLiveDataObservers(activity, activity, binderMap);
    }

    /**
     * Prepares for a pending BO start: the BO buttons are updated, the toolbar is shown and
     * auto-hide is cancelled so the breakout button stays reachable. The join tip is anchored to
     * R.id.btnBreakout with mode 1, and only when showTip is true and that button exists.
     */
    private void onPendingBOStartRequest(boolean showTip) {
        updateBOButton();
        showToolbar(true);
        cancelHideToolbar();
        if (breakoutButton != null && showTip) {
            ZMActivity zMActivity = getActivity();
            if (zMActivity == null) {
                return;
            }

            String text = zMActivity.getString(R.string.zm_bo_lbl_join_bo);
            FragmentManager fragMan = zMActivity.getSupportFragmentManager();
            TipDialogHelper.show(
                    fragMan,
                    TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name(),
                    null,
                    text,
                    R.id.btnBreakout,
                    1
            );
        }
    }

    /**
     * A VISIBLE request is honored only while CameraSwitchModel reports camera control, otherwise
     * the button is hidden. Any other visibility is applied as given. Example: showToolbar(true)
     * with no camera control leaves the stop button GONE. Without the button or the model nothing
     * changes.
     */
    private void setStopCameraControlVisibility(int visibility) {
        if (stopCameraButton == null) {
            return;
        }
        ZMActivity activity = getActivity();
        CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, CameraSwitchModel.class.getName());
        if (cameraSwitchModel == null) {
            return;
        }
        if (visibility == View.VISIBLE && !cameraSwitchModel.isInCameraControl()) {
            stopCameraButton.setVisibility(View.GONE);
            return;
        }
        stopCameraButton.setVisibility(visibility);
    }

    /**
     * Registers UI-command observers keyed by ZmConfUICmdType and binds them through
     * LiveDataBinder.addConfUICmdObservers.
     */
    private void initConfUICmdLiveData(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> binderMap = new HashMap<>();

        binderMap.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<JoinLeaveBackstageResult>() {
            @Override
            public void onChanged(@Nullable JoinLeaveBackstageResult t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT");
                    return;
                }
                // A failed result shows nothing here; failures are handled by
                // ON_JOIN_LEAVE_BACKSTAGE_RESULT below. On a successful join, the guide sheet
                // appears only when GRMgr wants both the backstage guide and the green-room guide.
                // The prompt count is increased after showing, so GRMgr can stop offering it.
                if (t.isSuccess()) {
                    showBackstageChangeTip(t.isJoin());
                    if (t.isJoin()
                            && GRMgr.getInstance().needShowBackstageGuide()
                            && GRMgr.getInstance().needPromptGreenRoomGuide()) {
                        ZMActivity zMActivity = getActivity();
                        if (zMActivity == null) {
                            return;
                        }
                        BackstageGuideSheet.show(zMActivity.getSupportFragmentManager());
                        GRMgr.getInstance().increaseGreenRoomGuidePromptCount();
                    }
                }
            }
        });

        binderMap.put(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<JoinLeaveBackstageResult>() {
            @Override
            public void onChanged(@Nullable JoinLeaveBackstageResult t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_JOIN_LEAVE_BACKSTAGE_RESULT");
                    return;
                }
                ZMActivity zMActivity = getActivity();
                if (zMActivity == null) {
                    return;
                }
                // Only a failed join opens the error dialog, with the error code from the result;
                // a failed leave shows nothing.
                if (!t.isSuccess() && t.isJoin()) {
                    JoinLeaveBackstageDialog.show(zMActivity.getSupportFragmentManager(), t.getErrorCode());
                }
            }
        });

        binderMap.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE, new Observer<BackstageEventData>() {
            @Override
            public void onChanged(@Nullable BackstageEventData t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_BEGIN_JOIN_LEAVE_BACKSTAGE");
                    return;
                }
                ZMActivity zMActivity = getActivity();
                if (zMActivity == null) {
                    return;
                }
                CmmGREventSink.getInstance().getJoinOrLeaveGrStateInfo().onConfUIStarted(zMActivity);
            }
        });

        binderMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MY_VIEW_ONLY_TALK_CHANGED");
                    return;
                }
                refreshToolbar();
            }
        });

        binderMap.put(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                refreshToolbar();
            }
        });

        binderMap.put(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                onAudioSourceTypeChanged();
            }
        });

        binderMap.put(ZmConfUICmdType.ACTION_PREEMPTION_AUDIO, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity zMActivity = getActivity();
                if (zMActivity == null) {
                    return;
                }
                showToolbar(true);
                TipDialogHelper.show(
                        zMActivity.getSupportFragmentManager(),
                        TipMessageType.TIP_RECONNECT_AUDIO.name(),
                        null,
                        zMActivity.getString(R.string.zm_msg_reconnect_meeting_audio_108086),
                        R.id.btnAudio,
                        3
                );
            }
        });

        binderMap.put(ZmConfUICmdType.DEVICE_STATUS_CHANGED, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("DEVICE_STATUS_CHANGED");
                    return;
                }
                handleDeviceStatusChanged(t);
            }
        });

        binderMap.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MY_AUDIO_TYPE_CHANGED");
                    return;
                }
                onMyAudioTypeChanged(t.longValue());
            }
        });

        // Refreshes and then hides with delay 0, so the hide task runs on the next pass of
        // mainHandler unless a tip is shown at that moment.
        binderMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_TOOLBAR, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void t) {
                ZMLog.i("ZmCloudDocumentUtils", "refreshToolbar");
                refreshToolbar();
                hideToolbarDelayed(0L);
            }
        });

        LiveDataBinder.addConfUICmdObservers(activity, activity, binderMap);
    }

    /**
     * When no self telephone info exists, the toolbar is shown with auto-hide cancelled, and the
     * audio tip is anchored to btnAudio if both bars became visible. When the info exists, the
     * anchor stays 0, so the tip is shown without the toolbar.
     */
    private void onShowNoSelfTelephoneInfo(boolean hasSelfTelephoneInfo) {
        int anchorId = 0;
        if (!hasSelfTelephoneInfo) {
            showToolbar(true);
            cancelHideToolbar();
            if (isToolbarVisible()) {
                anchorId = R.id.btnAudio;
            }
        }
        showAudioOptionTip(anchorId);
    }

    /**
     * The scene observer goes through LiveDataBinder.addObservers, the same path as the BO
     * observers.
     */
    private void initSceneLiveData(ZMActivity activity) {
        HashMap<ZmSceneLiveDataType, Observer> binderMap = new HashMap<>();
        binderMap.put(ZmSceneLiveDataType.ON_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGED");
                    return;
                }
                onSceneChanged();
            }
        });
        LiveDataBinder.addObservers(activity, activity, binderMap);
    }

    /**
     * Shows the tip after a successful backstage move. The tip appears only when GRMgr wants the
     * tip for that direction, and in that case the toolbar is shown first. Leaving into
     * backstage-only mode, or an open interpretation dialog, stops after the toolbar is shown.
     * Otherwise a tip is anchored to btnMore with mode 3, and with spoken feedback on, a matching
     * announcement is made from the decor view.
     */
    private void showBackstageChangeTip(boolean joinedBackstage) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (joinedBackstage && GRMgr.getInstance().needShowJoinWebinarTip()
                || !joinedBackstage && GRMgr.getInstance().needShowJoinBackstageTip()) {
            showToolbar(true);
            if (!joinedBackstage && MeetingUtils.isInBackstageOnly()) {
                return;
            }
            if (TipDialogHelper.isShown(activity.getSupportFragmentManager(), InterpretationDialogHelper.class.getName())) {
                return;
            }
            String text = activity.getString(joinedBackstage ? R.string.zm_gr_backstage_go_to_webinar_267913
                    : R.string.zm_gr_backstage_go_to_backstage_267913);
            TipDialogHelper.show(activity.getSupportFragmentManager(), TipMessageType.TIP_BACKSTAGE_CHANGE.name(),
                    "", text, R.id.btnMore, 3);
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(activity.getWindow().getDecorView(),
                        joinedBackstage ? R.string.zm_accessibility_gr_join_webinar_267913
                        : R.string.zm_accessibility_gr_join_backstage_267913);
            }
        }
    }

    /**
     * Device test mode suppresses the audio option tip. Each call logs an audio-option event
     * first. When no audio type is supported, a plain alert with only OK appears, which can be
     * cancelled by back but not by touching outside. Otherwise ConfTipUtil shows the tip at
     * anchorId, where 0 means no button anchor.
     */
    private void showAudioOptionTip(int anchorId) {
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MonitorLogger.logAudioOption();
        if (MeetingUtils.isNoAudioTypeSupported()) {
            ZMAlertDialog dialog = new ZMAlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.zm_no_audio_type_support_129757))
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    })
                    .create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            ConfTipUtil.show(activity.getSupportFragmentManager(), anchorId);
        }
    }

    /**
     * Keeps the lobby tip in step with the meeting state. show true comes from session ready, and
     * false from the lobby status command, which always dismisses. Drive mode dismisses whatever
     * show is. Showing also needs the lobby tip enabled, the lobby started and the user not in
     * webinar backstage, and it shows the toolbar with auto-hide cancelled.
     */
    private void updateLobbyView(boolean show) {
        ZMActivity context = getActivity();
        if (context == null) {
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(context, ConfViewModel.class.getName());
        if (confViewModel != null && confViewModel.getSceneUIState().isDriveMode()) {
            if (ConfLobbyTipHelper.isShown(context.getSupportFragmentManager())) {
                ConfLobbyTipHelper.dismiss(context.getSupportFragmentManager());
            }
            return;
        }
        if (show && !MeetingUtils.isLobbyTipDisabled()) {
            if (ConfLobbyTipHelper.isShown(context.getSupportFragmentManager())) {
                return;
            }
            if (MeetingUtils.isInWebinarBackstage() || !MeetingUtils.isLobbyStarted()) {
                return;
            }
            if (topToolbar != null) {
                ConfLobbyTipHelper.show(context.getSupportFragmentManager(), topToolbar.getId());
            } else {
                ZmExceptionDumpUtils.throwNullPointException("updateLobbyView");
            }
            showToolbar(true);
            cancelHideToolbar();
        } else {
            ConfLobbyTipHelper.dismiss(context.getSupportFragmentManager());
        }
    }

    /**
     * Removing clockRunnable first ensures a repeated call never leaves two tick chains running.
     * The "show_timer_enabled" preference (default false) is copied into the conference instance,
     * which clockRunnable reads on each tick. When it is off, the text is hidden and no loop is
     * started. Both text views must exist, or the call is only reported.
     */
    private void checkShowTimer() {
        timerHandler.removeCallbacks(clockRunnable);
        if (countdownText != null && timerText != null) {
            if (PreferenceUtil.readBooleanValue("show_timer_enabled", false)) {
                ConfInstMgr.getInstance().getDefaultConfInst().setShowClockInMeeting(true);
                timerText.setVisibility(View.VISIBLE);
                timerHandler.post(clockRunnable);
            } else {
                ConfInstMgr.getInstance().getDefaultConfInst().setShowClockInMeeting(false);
                timerText.setVisibility(View.GONE);
            }
            return;
        }
        ZmExceptionDumpUtils.throwNullPointException("checkShowTimer");
        ConfDebugLog.log("Please note : Exception happens onBOCountdown");
    }

    /**
     * Confirms that invite-link auto-copy is on with a 4000L toast, passing the drive-mode flag so
     * the toast can match that scene. With spoken feedback on, the same string is announced.
     */
    private void showCopyInviteLinkTip() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfViewModel.class.getName());
        boolean isDriveMode = confViewModel != null ? confViewModel.getSceneUIState().isDriveMode() : false;
        ConfToastUtil.show(activity.getSupportFragmentManager(),
                activity.getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922), 4000L, isDriveMode);
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            ZmAccessibilityUtils.announceForAccessibilityCompat(activity.getWindow().getDecorView(),
                    R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922);
        }
    }

    /**
     * Removes the queued hide but keeps the reference, so a later hideToolbarDelayed removes it
     * again before replacing it.
     */
    private void cancelHideToolbar() {
        if (pendingHideTask != null) {
            mainHandler.removeCallbacks(pendingHideTask);
        }
    }

    /**
     * Tries every known tip, sheet and dialog dismisser in turn and reports whether anything was
     * closed; handleTouch and onKeyDown use that result to decide if the event was consumed. Each
     * dismisser is called even after an earlier one succeeds. ConfDialogViewModel.onTipsDismissed
     * is told at the end in every case where an activity exists.
     */
    private boolean dismissAllTips() {
        ZMActivity context = getActivity();
        if (context == null) {
            return false;
        }

        FragmentManager fragMan = context.getSupportFragmentManager();
        // The check happens before anything is dismissed: while the BO join tip is still shown,
        // the 5000 ms auto-hide is re-armed, since closing that tip frees the toolbar to hide.
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name())) {
            hideToolbarDelayed(5000L);
        }

        boolean dismissed = ZmTipDialog.dismiss(fragMan);
        if (ZmTipQuickHelper.dismiss(fragMan)) {
            dismissed = true;
        }
        if (BOMessageTip.dismissAll(fragMan)) {
            dismissed = true;
        }
        if (ConfToastUtil.dismiss(fragMan)) {
            dismissed = true;
        }
        if (ConfTipUtil.dismiss(fragMan)) {
            dismissed = true;
        }
        if (ConfTipLayerUtil.dismiss(fragMan)) {
            dismissed = true;
        }
        if (ZmPollingDialogUtil.dismiss(fragMan)) {
            dismissed = true;
        }
        if (BottomSheetDismisser.dismiss(fragMan)) {
            dismissed = true;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(context, ConfViewModel.class.getName());
        // The audio tip is dismissed here only on tablets or in drive mode; on other devices it
        // survives a general dismiss.
        if ((ConfPlatformUtil.isTablet() || confViewModel != null && confViewModel.getSceneUIState().isDriveMode())
                && ConfAudioTipHelper.dismiss(fragMan)) {
            dismissed = true;
        }
        if (InterpretationDialogHelper.dismiss(fragMan)) {
            dismissed = true;
        }
        if (ConfBottomSheetHelper.dismiss(fragMan)) {
            dismissed = true;
        }
        if (BottomSheetShownCheck.dismiss(fragMan)) {
            dismissed = true;
        }

        // Every TipMessageType key is tried, so a new enum constant is covered without changes
        // here.
        for (TipMessageType type : TipMessageType.values()) {
            if (TipDialogHelper.dismiss(fragMan, type.name())) {
                dismissed = true;
            }
        }

        if (WaitingRoomEntryDialog.dismiss(fragMan)) {
            dismissed = true;
        }
        if (ZMLegalNoticeAlertDialog.dismiss(fragMan, 4)) {
            dismissed = true;
        }
        if (ZMLegalNoticeAlertDialog.dismiss(fragMan, 5)) {
            dismissed = true;
        }
        if (ZMLegalNoticeAlertDialog.dismiss(fragMan, 6)) {
            dismissed = true;
        }

        // A second polling dismiss decides the result: if it closes something, the result is true,
        // otherwise the accumulated dismissed flag is returned.
        boolean result = true;
        if (!ZmPollingDialogUtil.dismiss(fragMan)) {
            result = dismissed;
        }

        ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(context, ConfDialogViewModel.class.getName());
        if (confDialogViewModel != null) {
            confDialogViewModel.onTipsDismissed();
        }
        return result;
    }

    /**
     * Seeds ToolbarHeightHelper with both bars' full heights during init. Example: first run with
     * the bottom panel unlaid-out (height 0) and cache 0, so it is measured at, say, 168 and 168
     * is cached and published. A later run seeing 180 caches 180, and a run seeing 0 again keeps
     * publishing 168. Nothing happens without ConfDialogViewModel.
     */
    private void initToolbarHeight() {
        ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfDialogViewModel.class.getName());
        if (confDialogViewModel == null) {
            return;
        }

        ToolbarHeightHelper toolbarHeightHelper = confDialogViewModel.getToolbarHeightHelper();

        if (bottomControlLayout != null) {
            int bcHeight = bottomControlLayout.getHeight();
            if (bcHeight == 0 && bottomControlHeight == 0) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
                bottomControlLayout.measure(widthMeasureSpec, heightMeasureSpec);
                bcHeight = bottomControlLayout.getMeasuredHeight();
                bottomControlHeight = bcHeight;
            } else if (bcHeight != 0 && bcHeight != bottomControlHeight) {
                bottomControlHeight = bcHeight;
            }
            toolbarHeightHelper.setBottomHeight(bottomControlHeight);
        }

        if (topToolbar != null) {
            int tbHeight = topToolbar.getHeight();
            if (tbHeight == 0 && topToolbarHeight == 0) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
                topToolbar.measure(widthMeasureSpec, heightMeasureSpec);
                tbHeight = topToolbar.getMeasuredHeight();
                topToolbarHeight = tbHeight;
            } else if (tbHeight != 0 && tbHeight != topToolbarHeight) {
                topToolbarHeight = tbHeight;
            }
            toolbarHeightHelper.setTopHeight(topToolbarHeight);
        }
    }

    /**
     * Final step of init, after views and heights are ready. Order: Kubi model init, title layout,
     * then six observer groups, then the two forever observers, then a start/stop callback. A
     * missing Kubi model, activity or conference view model stops the rest of the setup at that
     * point.
     */
    private void initData() {
        ConfKubiModel kubiModel = (ConfKubiModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfKubiModel.class.getName());
        if (kubiModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("initData");
            return;
        }
        kubiModel.init();

        ZMActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("activity");
            return;
        }
        ConfActivityHelper.updateMeetingTitleLayout(activity, meetingTitleContainer);

        // All six groups bind to the same activity, so their observers follow its lifecycle,
        // unlike leaveObserver and switchCallObserver below.
        initConfUICmdLiveData(activity);
        initSceneLiveData(activity);
        initConfLiveData(activity);
        initConfCmdLiveData(activity);
        initBOLiveData(activity);
        initConfDialogLiveData(activity);

        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("attach");
            return;
        }

        // Forever observers are tracked by LiveDataBinder, which keeps them paired with their live
        // data and removes them when the meeting view model goes. They are not tied to a lifecycle.
        ZmMutableLiveData leaveLiveData = confViewModel.getConfLiveDataMgr().getLiveData(LeaveLiveDataType.FOREVER_LEAVE_WITH_NORMAL);
        if (leaveLiveData != null) {
            LiveDataBinder.trackObserver(leaveLiveData, leaveLiveData.observeForeverWrapped(leaveObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("initData");
        }

        ZmMutableLiveData switchCallLiveData = confViewModel.getConfLiveDataMgr().getLiveData(LeaveLiveDataType.SWITCH_CALL);
        if (switchCallLiveData != null) {
            LiveDataBinder.trackObserver(switchCallLiveData, switchCallLiveData.observeForeverWrapped(switchCallObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("initData");
        }

        // onStop deactivates the leave container and stops the clock; onStart reactivates it and
        // refreshes the toolbar, QA badge, practice-mode tip and clock, so state that changed
        // while stopped is picked up again.
        ConfActivityHelper.addConfStateCallback(activity, new ConfLifecycleCallback() {
            @Override
            public void onStop() {
                leaveContainer.setActive(false);
                timerHandler.removeCallbacks(clockRunnable);
            }

            @Override
            public void onStart() {
                leaveContainer.setActive(true);
                refreshToolbar();
                updateQAButton();
                updatePracticeModeView();
                checkShowTimer();
            }
        });
    }

    /**
     * Needs both bars VISIBLE, while isToolbarShowing only checks the top bar. Tip anchoring uses
     * this stricter check.
     */
    private boolean isToolbarVisible() {
        return topToolbar != null && bottomControlLayout != null
                && topToolbar.getVisibility() == View.VISIBLE && bottomControlLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The breakout-help button click; the request goes to ConfBOModel.requestBOHelp, and a missing
     * model is only reported.
     */
    private void onClickBOHelp() {
        ConfBOModel confBOModel = (ConfBOModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfBOModel.class.getName());
        if (confBOModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onClickBOHelp");
            return;
        }
        confBOModel.requestBOHelp();
    }

    /**
     * Updates the BO buttons first so the click acts on current state, then lets BOStatusUtil
     * handle the click.
     */
    private void onClickBreakout() {
        updateBOButton();
        BOStatusUtil.onClickBreakout();
    }

    /**
     * Asks the user to confirm before camera control is stopped; only the Stop button leads to
     * onStopCameraControl. Without an activity it only logs.
     */
    private void onClickStopCameraControl() {
        ZMLog.i(getTag(), "onClickStopBtn");
        Activity activity = getActivity();
        if (activity == null) {
            ConfDebugLog.log("Please note : Exception happens");
            return;
        }
        String message = activity.getString(R.string.zm_fecc_btn_stop_cam_ctrl_dialog_245134);
        new ZMAlertDialog.Builder(activity)
                .setTitle(message)
                .setPositiveButton(R.string.zm_btn_stop_245134, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onStopCameraControl();
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Toggles scene switching: leaves it when already in it, otherwise enters it. Without an
     * activity or view model nothing happens.
     */
    private void switchSceneMode() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        if (confViewModel.getSceneUIState().isInSceneSwitch()) {
            confViewModel.setSceneSwitch(false);
        } else {
            confViewModel.enterSceneSwitch();
        }
    }

    /**
     * Updates the audio source icon and, when the accessibility manager is enabled, sends
     * accessibility event 32768 from that icon so assistive services pick up the change.
     */
    private void onAudioSourceTypeChanged() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfActivityHelper.updateAudioSourceIcon(activity, audioSourceView);
        AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService("accessibility");
        if (accessibilityManager != null && accessibilityManager.isEnabled()) {
            if (audioSourceView != null) {
                audioSourceView.sendAccessibilityEvent(32768);
            }
        }
    }

    /**
     * Runs on every scene change. The toolbar, camera state and practice-mode tip are refreshed
     * first. Drive mode then hides the toolbar and dismisses all tips. The main scene shows the
     * toolbar when ZmSceneCheck or ZmFeatureCheck require it and refreshes role info. Other
     * scenes, or a null scene info, change nothing further.
     */
    private void onSceneChanged() {
        refreshToolbar();
        CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), CameraSwitchModel.class.getName());
        if (cameraSwitchModel != null) {
            cameraSwitchModel.refreshCameraState();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onSceneChanged");
        }
        updatePracticeModeView();
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onSceneChanged");
            return;
        }
        SceneUIState sceneUIState = confViewModel.getSceneUIState();
        ZmSceneUIInfo sceneUIInfo = sceneUIState.getSceneUIInfo();
        if (sceneUIState.isDriveMode()) {
            showToolbar(false);
            dismissAllTips();
        } else if (sceneUIInfo != null && sceneUIInfo.isMainScene()) {
            if (ZmSceneCheck.needShowToolbar() || ZmFeatureCheck.isAlwaysShowToolbar()) {
                showToolbar(true);
            }
            ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfMeetingModel.class.getName());
            if (confMeetingModel != null) {
                confMeetingModel.refreshRoleInfo();
            }
        }
    }

    /**
     * Used by the BO room title observer; same call as the other title refreshes in this class.
     */
    private void refreshTitle() {
        toolbarController.refreshTitle(true, false);
    }

    /**
     * Subclass hook for the video button state; called from refreshToolbar, onConfSignalEvent and
     * the video mute event.
     */
    public abstract void refreshVideoStatus();

    /**
     * Subclass hook for the share button state; called from refreshToolbar.
     */
    public abstract void refreshShareStatus();

    /**
     * Rebuilds the toolbar from current conference state. Device test mode, a missing activity, or
     * either view model missing ends the call first. When a phone call is active or the conference
     * is disconnected, the toolbar is hidden, but the refresh still continues. The bottom panel
     * must exist. Then come the panel contents, expand icon, leave button, title, QA, audio icon,
     * video, share, BO, Kubi and the status container.
     */
    public void refreshToolbar() {
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfDialogViewModel.class.getName());
        if (confDialogViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("refreshToolbar");
            return;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("refreshToolbar");
            return;
        }

        ConfParams confParams = confDialogViewModel.getConfParams();
        IConfInst conf = ConfInstMgr.getInstance().getConfInst(0);
        IDefaultConfInst confinst = ConfInstMgr.getInstance().getDefaultConfInst();

        // showToolbar itself calls refreshToolbar when it makes the bars visible; here it is only
        // called with false, so no recursion starts from this line.
        if (ConfAudioManager.getInstance().isPhoneCallActive() || !confinst.isConfConnected()) {
            showToolbar(false);
        }

        if (bottomControlLayout == null) {
            ZmExceptionDumpUtils.throwNullPointException("refreshToolbar");
            return;
        }
        CmmUser self = conf.getMyself();
        boolean isViewOnlyUser = confinst.isViewOnlyMeeting();

        bottomControlLayout.refresh(activity, self, isViewOnlyUser, confParams);

        if (toolbarExpandIcon != null) {
            // The expand icon shows only when the scene supports expanding, the toolbar is not
            // pinned, and ToolbarAccessUtil enables expanding.
            boolean display = confViewModel.getSceneUIState().isToolbarExpandSupported()
                    && !confDialogViewModel.isToolbarPinned()
                    && ToolbarAccessUtil.isExpandToolbarEnabled();
            toolbarExpandIcon.setVisibility(display ? View.VISIBLE : View.GONE);
        }

        // View-only users, or a missing self user, keep the current label. Otherwise the host gets
        // the end-meeting label and others the leave label, matching handleHostChange.
        if (!isViewOnlyUser && self != null) {
            boolean isMyselfHost = self.isHost();
            if (leaveButton != null) {
                leaveButton.setText(isMyselfHost ? R.string.zm_btn_end_meeting : R.string.zm_btn_leave_meeting);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("refreshToolbar");
            }
        }

        if (leaveButton != null) {
            // Conference params can remove the leave button entirely; otherwise it is made visible
            // again on every refresh.
            if (confParams.isLeaveButtonDisabled()) {
                leaveButton.setVisibility(View.GONE);
            } else {
                leaveButton.setVisibility(View.VISIBLE);
            }
        } else {
            ZmExceptionDumpUtils.throwNullPointException("refreshToolbar");
        }

        toolbarController.refreshTitle(true, false);

        // View-only users never get the QA button. For others it shows only in a connected webinar
        // with QA on, and the BO-started branch and the final branch both hide the layout and
        // badge. The audio source icon is updated only for view-only users or while connected.
        if (isViewOnlyUser) {
            if (qaLayout != null) {
                qaLayout.setVisibility(View.GONE);
            }
            ConfActivityHelper.updateAudioSourceIcon(activity, audioSourceView);
        } else {
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            if (ConfUtil.isConferenceConnected()) {
                if (context != null && context.isWebinar() && !context.isQANDAOFF()) {
                    if (qaLayout != null) {
                        qaLayout.setVisibility(View.VISIBLE);
                    }
                } else if (BOStatusUtil.isBOStarted()) {
                    if (qaLayout != null && qaOpenNumberText != null) {
                        qaLayout.setVisibility(View.GONE);
                        qaOpenNumberText.setVisibility(View.GONE);
                    }
                } else if (qaLayout != null && qaOpenNumberText != null) {
                    qaLayout.setVisibility(View.GONE);
                    qaOpenNumberText.setVisibility(View.GONE);
                }
                ConfActivityHelper.updateAudioSourceIcon(activity, audioSourceView);
            }
        }
        refreshVideoStatus();
        refreshShareStatus();
        updateBOButton();
        ConfKubiModel confKubiModel = (ConfKubiModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfKubiModel.class.getName());
        if (confKubiModel != null) {
            // The Kubi button is hidden before ConfKubiModel.refreshKubiButton runs;
            // onKubiUIUpdate is where this class makes it visible again.
            if (kubiButton != null) {
                ZmConstraintHelperUtils.setVisibility(centerControlPanel, kubiButton, View.GONE);
            }
            confKubiModel.refreshKubiButton();
        }

        StatusContainer meetingStatusContainer = getMeetingStatusContainer();
        if (meetingStatusContainer == null) {
            ZmExceptionDumpUtils.throwNullPointException("refreshToolbar");
            return;
        }
        meetingStatusContainer.refreshStatus();
    }

    /**
     * Schedules the toolbar to hide after delay ms, replacing any hide already queued. Nothing is
     * scheduled without an activity, with spoken feedback on, or in practice mode. Example: a call
     * at t=0 with 5000 and another at t=3000 with 5000 leave one task, which fires at t=8000.
     */
    public void hideToolbarDelayed(final long delay) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            return;
        }
        if (MeetingUtils.isInPracticeMode()) {
            return;
        }
        if (pendingHideTask != null) {
            mainHandler.removeCallbacks(pendingHideTask);
        }
        pendingHideTask = new Runnable() {
            @Override
            public void run() {
                ZMActivity current = getActivity();
                if (current == null) {
                    return;
                }
                ZmBaseConfViewModel baseConfViewModel = ConfViewModelProvider.getInstance().getConfViewModel(current);
                if (baseConfViewModel == null) {
                    return;
                }
                ZmMutableLiveData dataHide = baseConfViewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.HIDE_TOOLBAR_DELAYED);
                if (dataHide == null) {
                    return;
                }
                // The hide goes ahead only when the HIDE_TOOLBAR_DELAYED live data has active
                // observers. If a tip from isTipShown is up, the task ends without rescheduling,
                // so the toolbar stays until some later call arms a new hide.
                if (dataHide.hasActiveObservers()) {
                    if (isTipShown()) {
                        return;
                    }
                    showToolbar(false);
                    if (pendingHideTask != null) {
                        mainHandler.removeCallbacks(pendingHideTask);
                    }
                    // Cleared after running so cancelHideToolbar and onDestroy do not remove a
                    // task that already ran.
                    pendingHideTask = null;
                } else {
                    // Nobody observes yet, try again later.
                    hideToolbarDelayed(delay);
                }
            }
        };
        mainHandler.postDelayed(pendingHideTask, delay);
    }

    /**
     * In device test mode only the video status is refreshed. Otherwise the bottom panel gets the
     * event first, the toolbar is hidden unless keepToolbar is set, and the video status is
     * refreshed.
     */
    @Override
    public void onConfSignalEvent(Context context, ConfSignalEvent event, boolean keepToolbar) {
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            refreshVideoStatus();
            return;
        }
        if (bottomControlLayout != null) {
            bottomControlLayout.onConfSignalEvent(context, event);
        }
        if (!keepToolbar) {
            showToolbar(false);
        }
        refreshVideoStatus();
    }

    /**
     * The title layout is rebuilt after rotation or other configuration changes, using the same
     * helper initData used.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZMActivity activity = getActivity();
        if (activity != null) {
            ViewGroup viewGroup = meetingTitleContainer;
            if (viewGroup != null) {
                ConfActivityHelper.updateMeetingTitleLayout(activity, viewGroup);
            }
        }
    }

    /**
     * With exactly two cameras, a tap switches between them and re-arms the 5000 ms auto-hide.
     * With more than two, the camera list appears as a tip-layer tip at btnSwitchCamera. With zero
     * or one camera, nothing happens. The spoken-feedback steps run only when the switch
     * succeeded.
     */
    public void onClickSwitchCamera(View view) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int cameraCount = BacksplashUtils.getCameraCount();
        if (cameraCount == 2) {
            CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                    .getViewModel(activity, CameraSwitchModel.class.getName());
            if (cameraSwitchModel != null && cameraSwitchModel.switchCamera() && ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                int descriptionRes;
                // The facing is read after the switch, so it names the new camera. An announcement
                // is made only when the button is not already focused for accessibility, but its
                // content description is always updated to the current camera.
                if (BacksplashUtils.getCameraFacing(false) == ZMCameraCharacteristic.FACING_FRONT) {
                    MonitorLogger.logCameraEvent(76);
                    if (!ZmAccessibilityUtils.getIsAccessibilityFocused(view)) {
                        ZmAccessibilityUtils.announceForAccessibilityCompat(view,
                                R.string.zm_accessibility_selected_front_camera_23059);
                    }
                    descriptionRes = R.string.zm_accessibility_current_front_camera_23059;
                } else {
                    MonitorLogger.logCameraEvent(77);
                    if (!ZmAccessibilityUtils.getIsAccessibilityFocused(view)) {
                        ZmAccessibilityUtils.announceForAccessibilityCompat(view,
                                R.string.zm_accessibility_selected_back_camera_23059);
                    }
                    descriptionRes = R.string.zm_accessibility_current_back_camera_23059;
                }
                view.setContentDescription(activity.getString(descriptionRes));
            }
            hideToolbarDelayed(5000L);
        } else if (cameraCount > 2) {
            ConfTipLayerUtil.show(activity.getSupportFragmentManager(), R.id.btnSwitchCamera, 1, false);
        }
    }

    /**
     * Looks up every toolbar view in viewGroup and wires its click listener. The found views are
     * used directly, so the layout must contain each of these ids. After the lookups, the top
     * toolbar starts hidden, layout changes of the bottom panel are watched, and initToolbarHeight
     * runs before initData, so heights are known before observers can start showing the toolbar.
     */
    @Override
    public void init(final ViewGroup viewGroup) {
        super.init(viewGroup);
        // The leave container is set up with LOW priority and this class's tag, before the toolbar
        // views are looked up.
        leaveContainer.init(viewGroup, null, ZmLeaveContainer.Priority.LOW, getTag());

        bottomControlLayout = (ZmBaseMeetingBottomControlLayout) viewGroup.findViewById(R.id.bottomControlPanel);
        centerControlPanel = (Flow) viewGroup.findViewById(R.id.centerControlPanel);

        topToolbar = viewGroup.findViewById(R.id.topbar);
        topToolbar.setOnClickListener(this);

        audioSourceView = (ImageView) topToolbar.findViewById(R.id.imgAudioSource);
        ZmViewUtils.enableViewTouchAlphaEffect(audioSourceView);
        audioSourceView.setOnClickListener(this);

        meetingTitleContainer = (ViewGroup) topToolbar.findViewById(R.id.meetingTitle);
        toolbarController.init(meetingTitleContainer);

        qaLayout = topToolbar.findViewById(R.id.rlQa);
        qaLayout.setOnClickListener(this);

        qaOpenNumberText = (TextView) topToolbar.findViewById(R.id.txtQAOpenNumber);
        leaveButton = (Button) topToolbar.findViewById(R.id.btnLeave);
        leaveButton.setOnClickListener(this);
        timerText = (TextView) topToolbar.findViewById(R.id.txtTimer);
        countdownText = (TextView) topToolbar.findViewById(R.id.txtCountdown);

        stopCameraButton = (ZMTextButton) viewGroup.findViewById(R.id.btnStopCameraControl);
        stopCameraButton.setOnClickListener(this);

        kubiButton = viewGroup.findViewById(R.id.btnKubi);
        kubiImage = (ImageView) viewGroup.findViewById(R.id.imgKubi);
        kubiStatusText = (TextView) viewGroup.findViewById(R.id.txtKubiStatus);
        kubiButton.setOnClickListener(this);

        breakoutButton = viewGroup.findViewById(R.id.btnBreakout);
        boHelpButton = viewGroup.findViewById(R.id.btnBOHelp);
        boHelpButton.setOnClickListener(this);
        breakoutButton.setOnClickListener(this);

        tipLayer = (ZMTipLayer) rootView.findViewById(R.id.tipLayer);

        // Starts with the top toolbar hidden; setVisibilityForTopToolbar still keeps it shown if
        // the leave container is already showing.
        setVisibilityForTopToolbar(View.GONE);

        // Tips anchored to the bottom panel need a new position when the panel moves or resizes.
        // The last top and width are stored so tipLayer is relaid out only when one of them
        // changes, not on every global layout pass.
        bottomControlLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public int lastTop = 0;
                    public int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        int top = bottomControlLayout.getTop();
                        int width = bottomControlLayout.getWidth();
                        if (top != lastTop || width != lastWidth) {
                            lastTop = top;
                            lastWidth = width;
                            if (tipLayer != null) {
                                tipLayer.requestLayout();
                            }
                        }
                    }
                });

        toolbarExpandIcon = (ImageView) viewGroup.findViewById(R.id.ivToolbarExpand);
        // The expand icon toggles the expanded state in ConfDialogViewModel, taking the activity
        // from viewGroup at click time.
        toolbarExpandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(ZmUIUtils.getActivityFromView(viewGroup), ConfDialogViewModel.class.getName());
                if (confDialogViewModel != null) {
                    confDialogViewModel.toggleToolbarExpanded();
                }
            }
        });

        initToolbarHeight();
        initData();
    }

    /**
     * Runs when the conference session is ready. The toolbar is shown when the info asks for it. A
     * waiting-to-join user with a host name gets a toast with that name, and without one gets the
     * invite tip. Otherwise the 5000 ms auto-hide is armed. Then the toolbar is refreshed,
     * countdown text hidden, clock restarted, expansion reset on large screens, and the lobby tip
     * and forced virtual-background tip are checked.
     */
    public void handleConfSessionReady(SessionReadyInfo info) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (info.isNeedShowToolbar()) {
            showToolbar(true);
        }

        if (info.isWaitingToJoin()) {
            String hostName = info.getHostName();
            if (!ZmStringUtils.isEmptyOrNull(hostName)) {
                ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, ConfViewModel.class.getName());
                boolean isDriveMode = viewModel != null ? viewModel.getSceneUIState().isDriveMode() : false;
                // The toast is passed 0L and the drive-mode flag; handleConfSessionReady arms no
                // auto-hide on this path.
                ConfToastUtil.show(
                        activity.getSupportFragmentManager(),
                        activity.getString(R.string.zm_msg_conf_waiting_to_join, hostName),
                        0L,
                        isDriveMode
                );
            } else {
                showWaitingToInviteTip();
            }
        } else {
            hideToolbarDelayed(5000L);
        }
        refreshToolbar();
        if (countdownText != null) {
            countdownText.setVisibility(View.GONE);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("handleConfSessionReady");
        }
        checkShowTimer();
        if (ConfPlatformUtil.isLargeScreen()) {
            ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(activity, ConfDialogViewModel.class.getName());
            if (confDialogViewModel != null) {
                confDialogViewModel.setToolbarExpanded(false);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("handleConfSessionReady");
            }
        }

        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            ZMLog.i(getTag(), "getLaunchConfReason==" + defaultConfContext.getLaunchReason());
        }

        updateLobbyView(true);
        ZmVirtualBackgroundMgr.getInstance().checkShowForceVBTips(activity, 2);
    }

    /**
     * Applies the same window-inset padding to the top toolbar and the connecting panel, so both
     * stay clear of system bars. It does nothing until the container is attached.
     */
    @Override
    public void applyWindowInsets(WindowInsetsInfo insets) {
        if (!attached) {
            return;
        }
        if (topToolbar != null) {
            topToolbar.setPadding(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        }
        if (rootView != null) {
            View view = rootView.findViewById(R.id.dynamicConnectingPanel);
            if (view != null) {
                view.setPadding(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
            }
        }
    }

    /**
     * Returning true consumes the touch. When another leave container is active, tips are
     * dismissed and the touch is not consumed. Touches inside this leave container pass through. A
     * tip from ConfTipDismissHelper is closed first and consumes the touch. Otherwise all tips are
     * dismissed, and a touch outside the toolbar area is consumed only if something was actually
     * closed.
     */
    @Override
    public boolean handleTouch(View view, MotionEvent event) {
        ZmLeaveContainer current = LeaveContainerMgr.getInstance().getActiveContainer();
        if (current != leaveContainer) {
            dismissAllTips();
            return false;
        }
        if (leaveContainer.isInRect(event.getX(), event.getY())) {
            return false;
        }
        ZMActivity context = getActivity();
        if (context == null) {
            return false;
        }
        if (ConfTipDismissHelper.isShown(context.getSupportFragmentManager())) {
            ConfTipDismissHelper.dismiss(context.getSupportFragmentManager());
            return true;
        }
        boolean inToolbar = isInToolbarRect(event.getX(), event.getY());
        boolean tipsDismissed = dismissAllTips();
        // Inside the toolbar area the touch is never consumed, so the toolbar's buttons still
        // receive it after tips close.
        if (!inToolbar) {
            return tipsDismissed;
        }
        return false;
    }

    /**
     * Passes the offset straight to ConfDialogViewModel; nothing happens when the model is
     * missing.
     */
    public void setToolbarOffset(int offset) {
        ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfDialogViewModel.class.getName());
        if (confDialogViewModel != null) {
            confDialogViewModel.setToolbarOffset(offset);
        }
    }

    @Override
    public String getTag() {
        return "ZmBaseMeetingControlContainer";
    }

    /**
     * Since pendingHideTask is static, destroying any instance cancels a hide queued by another
     * instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingHideTask != null) {
            mainHandler.removeCallbacks(pendingHideTask);
            pendingHideTask = null;
        }
        toolbarController.onDestroy();
    }

    /**
     * Sets the top toolbar's visibility, but keeps it VISIBLE whenever the leave container is
     * showing, and records the result in ConfDialogViewModel. The background is chosen only when
     * VISIBLE is requested: black for a WebView share in dark-mode share, otherwise the normal
     * toolbar drawable. The center panel gets the requested visibility whatever the leave
     * container state.
     */
    public void setVisibilityForTopToolbar(int visibility) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("setVisibilityForTopToolbar");
            return;
        }

        if (topToolbar != null) {
            topToolbar.setVisibility(leaveContainer.isShowing() ? View.VISIBLE : visibility);

            ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfDialogViewModel.class.getName());
            if (confDialogViewModel != null) {
                confDialogViewModel.setTopToolbarVisible(topToolbar.getVisibility() == View.VISIBLE);
            } else {
                ZmExceptionDumpUtils.throwIllegalThreadStateException("setVisibilityForTopToolbar");
            }

            if (visibility == View.VISIBLE) {
                PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, PipViewModel.class.getName());
                if (pipControlModel != null && pipControlModel.getShareContentViewType() == ShareContentViewType.WebView
                        && MeetingStateUtils.isDarkModeShare()) {
                    topToolbar.setBackgroundColor(activity.getResources().getColor(R.color.zm_v1_black));
                } else {
                    topToolbar.setBackground(activity.getResources().getDrawable(R.drawable.zm_top_toolbar_bg));
                }
            }
        }

        if (centerControlPanel != null) {
            ZMLog.d(getTag(), "updateBOButton visibility=" + visibility);
            ZmConstraintHelperUtils.setVisibility(centerControlPanel, visibility, true);
        }
    }

    @Override
    public void refreshViews() {
    }

    /**
     * The one path that shows or hides both bars. It returns early when any bar view is missing,
     * in device test mode, or with no ConfViewModel. Showing is refused when the PiP model is
     * missing, or in PiP without pinning. Example: show true, not in PiP, updateToolbarShowState
     * returns false and pinned is true, so visible is true; drive mode would force false.
     */
    public void showToolbar(boolean show) {
        ConfDebugLog.log("showToolbar show=" + show);
        if (bottomControlLayout != null && centerControlPanel != null && topToolbar != null
                && !ConfDataHelper.getInstance().isDeviceTestMode()) {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfViewModel.class.getName());
            if (confViewModel == null) {
                return;
            }
            ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfDialogViewModel.class.getName());
            if (confDialogViewModel == null) {
                ZmExceptionDumpUtils.throwNullPointException("showToolbar");
                return;
            }
            if (show) {
                PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), PipViewModel.class.getName());
                if (pipControlModel == null || pipControlModel.isInPip() && !confDialogViewModel.isToolbarPinned()) {
                    return;
                }
            }

            // updateToolbarShowState records the request in the view model and returns whether the
            // expanded toolbar should show; the expand icon follows that result even if the bars
            // end up unchanged.
            boolean isShowExpandedToolbar = confDialogViewModel.updateToolbarShowState(show);
            ToolbarAccessUtil.updateExpandIcon(toolbarExpandIcon, isShowExpandedToolbar);
            boolean visible = isShowExpandedToolbar || confDialogViewModel.isToolbarPinned();
            if (confViewModel.getSceneUIState().isDriveMode()) {
                visible = false;
            }

            // When both bars already match, only the view model flag is updated. This skips the
            // height, stop-button and refresh work of a real change.
            if ((bottomControlLayout.getVisibility() == View.VISIBLE) == visible
                    && (topToolbar.getVisibility() == View.VISIBLE) == visible) {
                confDialogViewModel.setToolbarVisible(visible);
                return;
            }
            bottomControlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            setVisibilityForTopToolbar(visible ? View.VISIBLE : View.GONE);
            // When the conference params disable the title bar, the top toolbar is hidden right
            // after being shown, unless the leave container is showing, and the model is told the
            // final state.
            if (confDialogViewModel.getConfParams().isTitleBarDisabled()) {
                topToolbar.setVisibility(leaveContainer.isShowing() ? View.VISIBLE : View.GONE);
                confDialogViewModel.setTopToolbarVisible(topToolbar.getVisibility() == View.VISIBLE);
            }
            setStopCameraControlVisibility(visible ? View.VISIBLE : View.GONE);
            onToolbarVisibilityChanged(visible);
            if (visible) {
                // A newly shown toolbar is refreshed so its buttons match current state;
                // refreshToolbar only ever calls showToolbar(false), so this does not loop.
                refreshToolbar();
            }
        }
    }

    @Override
    public boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult) {
        // Handles the code-1018 location request from onClickKubi: only ACCESS_FINE_LOCATION with
        // grant result 0 restarts the Kubi flow, which checks Bluetooth again. Any other result
        // returns false so other handlers can take it.
        if (1018 == requestCode && "android.permission.ACCESS_FINE_LOCATION".equals(permission) && grantResult == 0) {
            onClickKubi(true);
            return true;
        }
        return false;
    }

    /**
     * True when any tip from this fixed list is open. The auto-hide task uses it to keep the
     * toolbar up and the back key uses it to dismiss tips. TipMessageType keys not listed, such as
     * TIP_YOU_ARE_HOST, neither block auto-hide nor make the back key dismiss tips.
     */
    public boolean isTipShown() {
        ZMActivity context = getActivity();
        if (context == null) {
            return false;
        }

        FragmentManager fragMan = context.getSupportFragmentManager();

        if (ZmTipDialog.isShown(fragMan)) {
            return true;
        }
        if (BOMessageTip.isShown(fragMan)) {
            return true;
        }
        if (ConfTipUtil.isShown(fragMan)) {
            return true;
        }
        if (ConfTipLayerUtil.isShown(fragMan)) {
            return true;
        }
        if (ZmPollingDialogUtil.isShown(fragMan)) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_WAITING_TO_INVITE.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_EMOJI_SELF_VISUAL_FEEDBACK.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_RECONNECT_AUDIO.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_UNABLE_TO_SHARE.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_ARCHIVE_DES.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_MIC_ECHO_DETECTED.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_BACKSTAGE_CHANGE.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_END_WEBINAR_FOR_ATTENDEES.name())) {
            return true;
        }
        if (TipDialogHelper.isShown(fragMan, TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name())) {
            return true;
        }
        if (PracticeModeTipHelper.isShown(fragMan)) {
            return true;
        }
        return InterpretationDialogHelper.isShown(fragMan);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Resumes the Kubi flow after the Bluetooth enable request (code 1017) returns result -1,
        // calling onClickKubi(false) so Bluetooth is not checked again. The superclass is still
        // called, but its return value is ignored.
        if (requestCode == 1017 && resultCode == -1) {
            onClickKubi(false);
            return true;
        }
        return false;
    }

    /**
     * Rapid repeat clicks are dropped by ZmUIUtils.isFastClick, then the clicked view is matched
     * by identity against the stored fields. The leave button opens this container's own leave UI
     * and hides the toolbar. Views without a match are ignored.
     */
    @Override
    public void onClick(View view) {
        if (ZmUIUtils.isFastClick(view)) {
            return;
        }

        if (view == topToolbar) {
            switchToolbar();
        } else if (view == leaveButton) {
            ConfActivityHelper.showLeaveUI(getActivity(), leaveContainer);
            showToolbar(false);
        } else if (view == audioSourceView) {
            ConfActivityHelper.showAudioOptions(0, getActivity());
        } else if (view == qaLayout) {
            ConfActivityHelper.showQA(getActivity());
        } else if (view == stopCameraButton) {
            onClickStopCameraControl();
        } else if (view == kubiButton) {
            onClickKubi(true);
        } else if (view == breakoutButton) {
            onClickBreakout();
        } else if (view == boHelpButton) {
            onClickBOHelp();
        }
    }

    /**
     * Any key while the top toolbar shows re-arms the 5000 ms auto-hide. Up and down go to the
     * bottom panel and other non-back keys to the superclass. Back closes the ConfTipDismissHelper
     * tip first, then any listed tip, then hides the toolbar on the next pass unless it must
     * always show or back should keep it, and only then falls to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (bottomControlLayout == null) {
            return false;
        }
        ZMActivity context = getActivity();
        if (context == null) {
            return false;
        }
        if (isToolbarShowing()) {
            hideToolbarDelayed(5000L);
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                return super.onKeyDown(keyCode, event);
            }
            return bottomControlLayout.onKeyDown(keyCode, event);
        }
        if (ConfTipDismissHelper.isShown(context.getSupportFragmentManager())) {
            ConfTipDismissHelper.dismiss(context.getSupportFragmentManager());
            return true;
        }
        if (isTipShown()) {
            dismissAllTips();
            return true;
        }
        if (isToolbarShowing() && !ZmFeatureCheck.isAlwaysShowToolbar() && !ToolbarAccessUtil.isBackKeyKeepToolbar()) {
            hideToolbarDelayed(0L);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks only the top toolbar, unlike isToolbarVisible, which also requires the bottom panel.
     */
    public boolean isToolbarShowing() {
        if (topToolbar == null) {
            return false;
        }
        return topToolbar.getVisibility() == View.VISIBLE;
    }

    /**
     * Turns on device test mode and makes both bars INVISIBLE. Those bars keep their layout space,
     * and since showToolbar, refreshToolbar and onToolbarVisibilityChanged return early in this
     * mode, they stay hidden. Nothing in this class turns the mode off.
     */
    public void enterDeviceTestMode() {
        ConfDataHelper.getInstance().setDeviceTestMode(true);
        if (bottomControlLayout != null) {
            bottomControlLayout.setVisibility(View.INVISIBLE);
        }
        if (topToolbar != null) {
            topToolbar.setVisibility(View.INVISIBLE);
        }
    }
}
