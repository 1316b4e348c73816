/*
 * Turns conference events into dialogs, tips and toasts on the hosting activity. attach hands
 * LiveDataBinder seven maps of observers, keyed by enum types or integer command codes. Each
 * observer checks its payload and usually the current activity, then calls a private show or
 * dismiss method, often through a static forwarder that takes this proxy. Shared state is the
 * host-key progress dialog, two lazily built alert dialogs reused across events, and two maps
 * holding at most one alert dialog and one dialog fragment per type, so showing a type again
 * replaces the previous instance. Most paths quietly do nothing while getActivity returns null.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.conf.CallBackInfo;
import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.actionsheet.DeviceTestActionSheet;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.VerifyCodeBottomSheet;
import com.belrozo.videobox.conference.ui.dialog.SharePermissionAlertDialog;
import com.belrozo.videobox.conference.ui.dialog.ShareSourceRelay;
import com.belrozo.videobox.conference.ui.dialog.PanelistPromptDialog;
import com.belrozo.videobox.conference.ui.dialog.AllowTalkDialogHelper;
import com.belrozo.videobox.conference.ui.dialog.ReclaimHostDialogHelper;
import com.belrozo.videobox.conference.ui.dialog.InvitationDialogHelper;
import com.belrozo.videobox.conference.ui.dialog.LiveStreamDialogHelper;
import com.belrozo.videobox.conference.ui.dialog.RealNameAuthDialog;
import com.belrozo.videobox.conference.ui.dialog.ShareActionDialog;
import com.belrozo.videobox.conference.ui.tip.ConfAudioTipHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CaptionViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveErrorData;
import com.belrozo.videobox.conference.viewmodel.model.ui.DevicePosition;
import com.belrozo.videobox.conference.viewmodel.model.ui.TooltipConfig;
import com.belrozo.videobox.dialog.conf.CloseOtherMeetingDialogHelper;
import com.belrozo.videobox.dialog.conf.ConfRoleDialogHelper;
import com.belrozo.videobox.dialog.conf.JoinConfDialog;
import com.belrozo.videobox.dialog.conf.LiveTranscriptionDialogHelper;
import com.belrozo.videobox.dialog.conf.UserLoginDialogHelper;
import com.belrozo.videobox.dialog.CannotUnmuteDialogHelper;
import com.belrozo.videobox.dialog.ConfPromptDialog;
import com.belrozo.videobox.dialog.RecordingReminderDialog;
import com.belrozo.videobox.dialog.RealNameConfirmDialog;
import com.belrozo.videobox.dialog.ArchiveFailedDialog;
import com.belrozo.videobox.dialog.AlertDialogUtil;
import com.belrozo.videobox.dialog.ArchiveReminderDialog;
import com.belrozo.videobox.dialog.NdiBroadcastDialogHelper;
import com.belrozo.videobox.dialog.PronounsDialogHelper;
import com.belrozo.videobox.dialog.UpgradeFreeMeetingDialog;
import com.belrozo.videobox.fragment.LobbyAlertFragment;
import com.belrozo.videobox.fragment.UserInfoFragment;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.E2eSecurityCodeTipHelper;
import com.belrozo.videobox.view.TipDialogHelper;
import com.belrozo.videobox.view.InterpretationDialogHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;

import java.util.HashMap;
import java.util.List;

import app.conf.util.ConfUtil;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmPermissionUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.proguard.JoinLeaveBackstageResult;
import us.zoom.proguard.PayerReminderHelper;
import us.zoom.proguard.AudioMergeEvent;
import us.zoom.proguard.CmrFullStorageDialog;
import us.zoom.proguard.RecordControlDialogHelper;
import us.zoom.proguard.PtBroadcastEvent;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.SceneUIState;
import us.zoom.proguard.ModeSelectHelper;
import us.zoom.proguard.ArchiveReminderEvent;
import us.zoom.proguard.LiveTranscriptionRequest;
import us.zoom.proguard.ConfToastUtil;
import us.zoom.proguard.ToastTipData;
import us.zoom.proguard.BandwidthAlertEvent;
import us.zoom.proguard.FreeMeetingAlertHelper;
import us.zoom.videomeetings.R;

/**
 * The base class supplies getActivity and the attach hook; this subclass only adds observers and
 * the dialog state they share.
 */
public class ConfDialogUIProxy extends ConfUIProxy {
    /**
     * Non-null while the verify-host-key progress dialog is up. showVerifyHostKeyDialog won't open
     * a second one while it is set. The cancel listener clears it through setProgressDialog, and
     * dismissProgressDialog clears it once the verification result arrives.
     */
    @Nullable
    public ProgressDialog progressDialog = null;

    /**
     * Built on first use by showUnableToRecordDialog and reused for later events. Only
     * onConfViewModeChanged sets it back to null, in silent view, so the next event builds a fresh
     * dialog.
     */
    public ZMAlertDialog unableRecordDialog;

    /**
     * Built once by showStartVideoPrompt with the title of the first request, then reused. Like
     * unableRecordDialog, it is only dropped when the view mode changes to silent view.
     */
    public ZMAlertDialog startVideoDialog;
    /**
     * At most one alert dialog per type. showAlertDialog dismisses and replaces the entry for its
     * type, and dismissAlertDialog removes it. An entry stays after the user closes the dialog, so
     * callers check isShowing before dismissing.
     */
    public HashMap<ZmAlertDialogType, ZMAlertDialog> alertDialogs = new HashMap<>();
    /**
     * At most one tracked dialog fragment per type, filled by showDialogFragment. Types it shows
     * without tracking, such as language interpretation, never appear here.
     */
    public HashMap<ZmDialogFragmentType, ZMDialogFragment> dialogFragments = new HashMap<>();

    @Override
    public String getLogTag() {
        return "ZmConfDialogUIProxy";
    }

    /**
     * super.attach runs before any observer is registered. The seven observe calls are independent
     * of each other, and each builds its own map. Every observer reads the activity through
     * getActivity when it fires rather than holding the argument.
     */
    @Override
    public void attach(@NonNull ZMActivity zMActivity) {
        super.attach(zMActivity);
        observeUserCmds(zMActivity);
        observeArchiveErrorDialog(zMActivity);
        observeConfDialogs(zMActivity);
        observeConfCmds(zMActivity);
        observeSceneLiveData(zMActivity);
        observeConfLiveData(zMActivity);
        observeConfUICmds(zMActivity);
    }

    /**
     * These static forwarders let the anonymous observer and listener classes below reach the
     * private methods through an explicit proxy instance, and each one just delegates.
     * setProgressDialog also returns the dialog it stored; the cancel listener passes null here so
     * a later verify request can build a new dialog.
     */
    public static ProgressDialog setProgressDialog(ConfDialogUIProxy confDialogUIProxy, ProgressDialog dialog) {
        confDialogUIProxy.progressDialog = dialog;
        return dialog;
    }

    public static void showAllowTalkDialog(ConfDialogUIProxy confDialogUIProxy, boolean isShow) {
        confDialogUIProxy.showAllowTalkDialog(isShow);
    }

    public static void showCallRoomFail(ConfDialogUIProxy confDialogUIProxy, DevicePosition devicePosition) {
        confDialogUIProxy.showCallRoomFail(devicePosition);
    }

    public static void showAudioConferenceMessage(ConfDialogUIProxy confDialogUIProxy, String text) {
        confDialogUIProxy.showAudioConferenceMessage(text);
    }

    public static void dismissTempTips(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.dismissTempTips();
    }

    public static void showRaiseHandTip(ConfDialogUIProxy confDialogUIProxy, String message) {
        confDialogUIProxy.showRaiseHandTip(message);
    }

    public static void refreshE2eSecurityCode(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.refreshE2eSecurityCode();
    }

    public static void onVideoFocusModeEnding(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.onVideoFocusModeEnding();
    }

    public static void showWaitingToJoin(ConfDialogUIProxy confDialogUIProxy, String text) {
        confDialogUIProxy.showWaitingToJoin(text);
    }

    public static void showAssistantStatus(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.showAssistantStatus();
    }

    public static void showUserInfoOrLogin(ConfDialogUIProxy confDialogUIProxy, boolean isJoinWebinar) {
        confDialogUIProxy.showUserInfoOrLogin(isJoinWebinar);
    }

    public static void sinkReclaimHost(ConfDialogUIProxy confDialogUIProxy, long userId) {
        confDialogUIProxy.sinkReclaimHost(userId);
    }

    public static void dismissFragmentByTag(ConfDialogUIProxy confDialogUIProxy, String tag) {
        confDialogUIProxy.dismissFragmentByTag(tag);
    }

    /**
     * The result comes from the command-118 observer; zero only closes the progress dialog, and
     * any other value also opens the reclaim-host dialog.
     */
    public static void handleDialogResult(ConfDialogUIProxy confDialogUIProxy, long result) {
        confDialogUIProxy.handleDialogResult(result);
    }

    public static void showPayerReminder(ConfDialogUIProxy confDialogUIProxy, boolean isOriginalHost) {
        confDialogUIProxy.showPayerReminder(isOriginalHost);
    }

    public static void showAnnotationNotSupportedDialog(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.showAnnotationNotSupportedDialog();
    }

    public static void showRecordStartErrorDialog(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.showRecordStartErrorDialog();
    }

    public static void showUnableToRecordDialog(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.showUnableToRecordDialog();
    }

    public static void showStartVideoPrompt(ConfDialogUIProxy confDialogUIProxy, int stringId) {
        confDialogUIProxy.showStartVideoPrompt(stringId);
    }

    public static void showDialogFragment(ConfDialogUIProxy confDialogUIProxy, ArchiveReminderEvent dialogFragmentData) {
        confDialogUIProxy.showDialogFragment(dialogFragmentData);
    }

    public static void showAlertDialog(ConfDialogUIProxy confDialogUIProxy, BandwidthAlertEvent alertDialogData) {
        confDialogUIProxy.showAlertDialog(alertDialogData);
    }

    public static void showAudioMergeTip(ConfDialogUIProxy confDialogUIProxy, AudioMergeEvent data) {
        confDialogUIProxy.showAudioMergeTip(data);
    }

    public static void dismissTipFragments(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.dismissTipFragments();
    }

    public static void showPollingFetchFailed(ConfDialogUIProxy confDialogUIProxy, int code) {
        confDialogUIProxy.showPollingFetchFailed(code);
    }

    public static void showRemoteAdminTip(ConfDialogUIProxy confDialogUIProxy, boolean isRemoteAdminLeft) {
        confDialogUIProxy.showRemoteAdminTip(isRemoteAdminLeft);
    }

    public static void onConfMeetingUpgraded(ConfDialogUIProxy confDialogUIProxy, boolean isOriginalHost) {
        confDialogUIProxy.onConfMeetingUpgraded(isOriginalHost);
    }

    public static void onConfViewModeChanged(ConfDialogUIProxy confDialogUIProxy, ZmConfViewMode myViewMode) {
        confDialogUIProxy.onConfViewModeChanged(myViewMode);
    }

    /**
     * When noShowStoped is true the archive-failed dialog appears only if this user's own
     * archiving failed.
     */
    public static void showArchiveTip(ConfDialogUIProxy confDialogUIProxy, boolean noShowStoped, long userID) {
        confDialogUIProxy.showArchiveTip(noShowStoped, userID);
    }

    public static void onPtCommonEvent(ConfDialogUIProxy confDialogUIProxy, PtCommonEventData ptCommonEvent) {
        confDialogUIProxy.onPtCommonEvent(ptCommonEvent);
    }

    public static void dismissAlertDialog(ConfDialogUIProxy confDialogUIProxy, ZmAlertDialogType type) {
        confDialogUIProxy.dismissAlertDialog(type);
    }

    public static void requestCameraPermission(ConfDialogUIProxy confDialogUIProxy) {
        confDialogUIProxy.requestCameraPermission();
    }

    public static void showWaitingDialog(ConfDialogUIProxy confDialogUIProxy, String tag) {
        confDialogUIProxy.showWaitingDialog(tag);
    }

    /**
     * Offers a call-back after a room call-out fails. Any conference toast is dismissed first so
     * it isn't left behind the dialog. The dialog can't be cancelled, so the user must pick Call
     * Back or Cancel; Cancel does nothing beyond closing it.
     */
    private void showCallRoomFail(DevicePosition devicePosition) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ConfToastUtil.dismiss(activity.getSupportFragmentManager());

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity).setCancelable(false)
                .setTitle(R.string.zm_sip_callout_failed_27110).setMessage(R.string.zm_msg_call_back_103311)
                .setPositiveButton(R.string.zm_lbl_context_menu_call_back,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The waiting toast uses the device's display name. The
                                // CallBackInfo carries the device address and position, and it
                                // goes out as a PtBroadcastEvent with code 2 through the
                                // application-wide broadcast receiver.
                                showWaitingToJoin(ConfDialogUIProxy.this, devicePosition.getDevice().getDisplayName());
                                CallBackInfo callBackInfo =
                                        new CallBackInfo(devicePosition.getDevice().getAddress(), devicePosition.getPosition());
                                ZmPtBroadCastReceiver.sendBroadcast(VideoBoxApplication.getNonNullInstance(),
                                        new PtBroadcastEvent(2, callBackInfo));
                            }
                        })
                .setNegativeButton(R.string.zm_btn_cancel, null);
        ZMAlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Event type 1 dismisses an incoming-invitation dialog and type 2 shows a declined toast; any
     * other type is logged and ignored. Both types carry an InvitationItem protobuf in getData. If
     * parsing fails, the error is logged and invitation stays null, and the handler then returns
     * without doing anything.
     */
    private void onPtCommonEvent(@NonNull PtCommonEventData ptCommonEvent) {
        ZMLog.d(getLogTag(), "onPtCommonEvent ptCommonEventParam=%s ", ptCommonEvent.toString());
        int eventType = ptCommonEvent.getEventType();
        PTAppProtos.InvitationItem invitation = null;
        if (eventType == 1) {
            try {
                invitation = PTAppProtos.InvitationItem.parseFrom(ptCommonEvent.getData());
            } catch (InvalidProtocolBufferException e) {
                ZMLog.e(getLogTag(), e, "parse InvitationItem failed!");
            }
            dismissIncomingInvitation(invitation);
        } else if (eventType == 2) {
            try {
                invitation = PTAppProtos.InvitationItem.parseFrom(ptCommonEvent.getData());
            } catch (InvalidProtocolBufferException e) {
                ZMLog.e(getLogTag(), e, "parse InvitationItem failed!");
            }
            onCallDeclined(invitation);
        }
    }

    /**
     * Only a switch to SILENT_VIEW does anything. It closes the unable-to-record dialog, the
     * recording reminder and the start-video prompt, plus whatever ConfDialogHelper shows for the
     * cannot-start-video event. The two reusable dialogs are nulled so the next event builds them
     * against the current activity, and the reminder is taken out of dialogFragments.
     */
    private void onConfViewModeChanged(@NonNull ZmConfViewMode confViewMode) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (confViewMode == ZmConfViewMode.SILENT_VIEW) {
            if (unableRecordDialog != null && unableRecordDialog.isShowing()) {
                unableRecordDialog.dismiss();
                unableRecordDialog = null;
            }
            ZMDialogFragment reminderDialog = dialogFragments.remove(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG);
            if (reminderDialog != null && reminderDialog.isShowing()) {
                reminderDialog.dismiss();
            }
            if (startVideoDialog != null && startVideoDialog.isShowing()) {
                startVideoDialog.dismiss();
                startVideoDialog = null;
            }
            com.belrozo.videobox.dialog.ConfDialogHelper.dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * The entry is removed even when its dialog is no longer showing, so the map doesn't keep a
     * dialog the user already closed.
     */
    private void dismissAlertDialog(ZmAlertDialogType type) {
        ZMAlertDialog alertDailog = alertDialogs.remove(type);
        if (alertDailog != null && alertDailog.isShowing()) {
            alertDailog.dismiss();
        }
    }

    /**
     * Invitation dialogs are found by meeting number, the same key HIDE_NEW_INCOMING_CALL_DIALOG
     * passes to InvitationDialogHelper.dismiss.
     */
    private void dismissIncomingInvitation(@Nullable PTAppProtos.InvitationItem invitation) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (invitation == null) {
            return;
        }
        InvitationDialogHelper.dismiss(activity, invitation.getMeetingNumber());
    }

    /**
     * Shows a toast naming the person who didn't join. A timed-out invitation uses the timeout
     * text and any other decline uses the did-not-answer text. With an empty or null sender name
     * no toast appears. The toast runs for 3000 ms and is told whether a scene switch is in
     * progress, read from ConfViewModel.
     */
    private void onCallDeclined(@Nullable PTAppProtos.InvitationItem invitation) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (invitation == null) {
            return;
        }
        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfViewModel.class.getName());
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onCallDeclined");
            return;
        }
        String fromUserScreenName = invitation.getFromUserScreenName();
        if (!ZmStringUtils.isEmptyOrNull(fromUserScreenName)) {
            FragmentManager fragmentManager;
            String message;
            if (invitation.getIsTimeOut()) {
                fragmentManager = activity.getSupportFragmentManager();
                message = activity.getString(R.string.zm_msg_xxx_is_timeout_decline_134181, fromUserScreenName);
            } else {
                fragmentManager = activity.getSupportFragmentManager();
                message = activity.getString(R.string.zm_msg_xxx_did_not_answer_93541, fromUserScreenName);
            }
            ConfToastUtil.showToast(fragmentManager, message, 3000L, viewModel.getSceneUIState().isInSceneSwitch());
        }
    }

    /**
     * Closes a fragment found by tag. It must be a ZMDialogFragment, or the cast throws
     * ClassCastException. dismissAllowingStateLoss lets it close even after the activity has saved
     * its state; a missing tag is ignored. HIDE_WAITING_DIALOG uses this to close the dialog
     * opened by showWaitingDialog.
     */
    private void dismissFragmentByTag(String tag) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        ZMDialogFragment dialogFragment = (ZMDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Tells the local user that a host or co-host merged or separated their audio from a phone
     * binding. It only runs when the affected user is this user, checked with instance type 1.
     */
    private void showAudioMergeTip(@NonNull AudioMergeEvent data) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        CmmUser userBindTel = new CmmUser(data.getBindTelUserHandle());
        CmmUser user = new CmmUser(data.getUserHandle());

        if (MeetingUtils.isMyself(1, user.getNodeId())) {
            String text = "";
            String tag = "";
            TipMessageType type = null;
            // Host is tested before co-host for each merge state, giving four tags. For example,
            // merged with a co-host as binder gives TIP_AUDIO_MERGED_BY_COHOST and the co-host's
            // screen name in the text. If the binder is neither host nor co-host, text stays empty
            // and no tip appears.
            if (data.isMerged() && userBindTel.isHost()) {
                type = TipMessageType.TIP_AUDIO_MERGED_BY_HOST;
                text = activity.getString(R.string.zm_msg_audio_merged_by_host_116180);
                tag = "TIP_AUDIO_MERGED_BY_HOST";
            } else if (data.isMerged() && userBindTel.isCoHost()) {
                type = TipMessageType.TIP_AUDIO_MERGED_BY_COHOST;
                text = activity.getString(R.string.zm_msg_audio_merged_by_cohost_116180, userBindTel.getScreenName());
                tag = "TIP_AUDIO_MERGED_BY_COHOST";
            } else if (!data.isMerged() && userBindTel.isHost()) {
                type = TipMessageType.TIP_AUDIO_SEPARATED_BY_HOST;
                text = activity.getString(R.string.zm_msg_audio_separate_by_host_116180);
                tag = "TIP_AUDIO_SEPARATED_BY_HOST";
            } else if (!data.isMerged() && userBindTel.isCoHost()) {
                type = TipMessageType.TIP_AUDIO_SEPARATED_BY_COHOST;
                text = activity.getString(R.string.zm_msg_audio_separate_by_cohost_116180,
                        userBindTel.getScreenName());
                tag = "TIP_AUDIO_SEPARATED_BY_COHOST";
            }
            if (!"".equals(text)) {
                // The tag doubles as a dedupe key, so a tip still on screen with the same tag
                // isn't shown again. Each tip lasts 3000 ms.
                if (!TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), tag)) {
                    TipDialogHelper.show(activity.getSupportFragmentManager(), tag, null, text, 3000L);
                }
            }
        }
    }

    /**
     * Any tracked fragment of the requested type is removed and dismissed before the type is
     * dispatched. The old one therefore goes away even on paths that then return without showing
     * anything, such as an unknown type or an ARCHIVE_REMINDER whose extra isn't a String.
     */
    private void showDialogFragment(@NonNull ArchiveReminderEvent dialogFragmentData) {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            ZmExceptionDumpUtils.throwNullPointException("showDialogFragment");

            return;
        }

        ZmDialogFragmentType zmDialogFragmentType = dialogFragmentData.getType();

        ZMDialogFragment oldDialog = dialogFragments.remove(zmDialogFragmentType);

        if (oldDialog != null && oldDialog.isShowing()) {
            oldDialog.dismiss();
        }

        ZMDialogFragment dialog = null;
        if (zmDialogFragmentType == ZmDialogFragmentType.RecordControl) {
            dialog = RecordControlDialogHelper.show(zmActivity.getSupportFragmentManager());
        } else if (zmDialogFragmentType == ZmDialogFragmentType.LiveStreamDialog) {
            dialog = LiveStreamDialogHelper.show(zmActivity);
        } else if (zmDialogFragmentType == ZmDialogFragmentType.LanguageInterpretationDialog) {
            // Language interpretation is shown and then left out of dialogFragments, so it is
            // never replaced or dismissed through the map.
            InterpretationDialogHelper.show(zmActivity.getSupportFragmentManager(), 0);
            return;
        } else if (zmDialogFragmentType == ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED) {
            dialog = NdiBroadcastDialogHelper.show(zmActivity);
        } else if (zmDialogFragmentType == ZmDialogFragmentType.RECORDING_REMINDER_DIALOG) {
            // The recording reminder is skipped while prompts are suppressed. It is shown under
            // its class name and stored here directly, so this branch returns before the common
            // put below.
            if (!MeetingUtils.isPromptSuppressed()) {
                ZMDialogFragment alertDailog = dialogFragments.remove(zmDialogFragmentType);
                if (alertDailog != null && alertDailog.isShowing()) {
                    alertDailog.dismiss();
                }
                dialog = RecordingReminderDialog.newInstance();
                dialog.show(zmActivity.getSupportFragmentManager(), RecordingReminderDialog.class.getName());
                dialogFragments.put(zmDialogFragmentType, dialog);
            }
            return;
        } else if (zmDialogFragmentType == ZmDialogFragmentType.ARCHIVE_REMINDER) {
            // The archive reminder needs a String extra to build its text. If
            // ArchiveReminderDialog.show returns null, nothing is stored.
            Object extra = dialogFragmentData.getExtra();
            if (!(extra instanceof String)) {
                return;
            }
            dialog = ArchiveReminderDialog.show(zmActivity, (String)extra);
            if (dialog == null) {
                return;
            }
        } else {
            return;
        }

        // This stores whatever the helper returned. HashMap accepts a null value, and later
        // lookups treat that the same as no entry because of their null checks.
        dialogFragments.put(zmDialogFragmentType, dialog);
    }

    /**
     * Replaces any alert dialog of the same type with a new one built from the event's builder.
     * The builder was made with an activity context by its caller, so there is no activity check
     * here. Polling failures and the command-49 timeout dialog also come through here, which keeps
     * repeated events of one type down to one dialog.
     */
    private void showAlertDialog(@NonNull BandwidthAlertEvent alertDialogData) {
        ZMAlertDialog alertDailog = alertDialogs.remove(alertDialogData.getType());

        if (alertDailog != null && alertDailog.isShowing()) {
            alertDailog.dismiss();
        }

        alertDailog = alertDialogData.getBuilder().create();

        alertDailog.show();

        alertDialogs.put(alertDialogData.getType(), alertDailog);
    }

    /**
     * A user in silent mode gets no remote-admin UI at all. A missing conference status counts as
     * no remote admin present.
     */
    private void showRemoteAdminTip(boolean isRemoteAdminLeft) {
        CmmUser myUser = ConfUtil.getMyself2();
        if (myUser != null && myUser.inSilentMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus != null ? confStatus.isRemoteAdminExisting() : false) {
            // While a remote admin is present the role dialog is shown under the key "admin".
            // Otherwise, when isRemoteAdminLeft is set, that dialog is dismissed and a 3000 ms tip
            // is shown, unless the same tip is already on screen.
            ConfRoleDialogHelper.show(activity.getSupportFragmentManager(), "admin");
        } else if (isRemoteAdminLeft) {
            ConfRoleDialogHelper.dismiss(activity.getSupportFragmentManager(), "admin");
            TipMessageType type = TipMessageType.TIP_REMOTE_ADMIN_LEFT;
            if (!TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), "TIP_REMOTE_ADMIN_LEFT")) {
                TipDialogHelper.show(activity.getSupportFragmentManager(), "TIP_REMOTE_ADMIN_LEFT", null,
                        activity.getString(R.string.zm_msg_meeting_remote_admin_leave_113385), 3000L);
            }
        }
    }

    /**
     * A visible archive tip is always dismissed first, even when no dialog follows. Nothing more
     * happens unless the conference status reports archiving failed.
     */
    private void showArchiveTip(boolean noShow, long userID) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        TipMessageType type = TipMessageType.TIP_ARCHIVE_DES;
        if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), "TIP_ARCHIVE_DES")) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), "TIP_ARCHIVE_DES");
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null || !confStatus.isMeetingArchivingFailed()) {
            return;
        }
        // For example, noShow true and my archive not failed returns silently. noShow false with
        // my archive not failed still shows the dialog, with the failed flag false and a name from
        // MeetingUtils.getArchiveName.
        boolean isMeIsArchiveFailed = MeetingUtils.isMyArchiveFailed(confStatus, userID);
        if (!isMeIsArchiveFailed && noShow) {
            return;
        }
        String archiveName = MeetingUtils.getArchiveName(activity, confStatus, userID);
        ArchiveFailedDialog.show(activity, userID, isMeIsArchiveFailed, archiveName);
    }

    /**
     * The poll session index is formatted into the dialog title. The dialog goes through
     * showAlertDialog as POLLING_RETRIEVE_DOC_FAILED, so a second failure replaces the first
     * dialog instead of stacking on it. Its OK button only closes it.
     */
    private void showPollingFetchFailed(int sessionIdx) {
        Activity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("showPollingReadDocFailed");

            return;
        }

        String str = activity.getString(R.string.zm_polling_msg_failed_to_fetch_poll,
                Integer.valueOf(sessionIdx));

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity).setTitle(str)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
        BandwidthAlertEvent alertDialogData =
                new BandwidthAlertEvent(builder, ZmAlertDialogType.POLLING_RETRIEVE_DOC_FAILED);
        showAlertDialog(alertDialogData);
    }

    /**
     * Invoked by user command 95 with the user id from RaiseHandData; ConfActivityHelper builds
     * the reclaim-host dialog.
     */
    private void sinkReclaimHost(long userId) {
        ZMLog.i(getLogTag(), "sinkReclaimHost, userId=%d", Long.valueOf(userId));

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ConfActivityHelper.showReclaimHostDialog(userId, activity.getSupportFragmentManager());
    }

    /**
     * Ends the host-key verification started by showVerifyHostKeyDialog by clearing
     * progressDialog. A non-zero result additionally opens the reclaim-host dialog.
     */
    private void handleDialogResult(long result) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        dismissProgressDialog();
        if (result != 0L) {
            ReclaimHostDialogHelper.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Outside a webinar the user info form is shown. In a webinar a login dialog appears only when
     * a conference context exists and neither conference nor PT login has happened. Otherwise,
     * including when there is no context, the join dialog opens.
     */
    private void showUserInfoOrLogin(boolean isJoinWebinar) {
        if (!isJoinWebinar) {
            showUserInfoDialog();
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null && !defaultConfContext.isConfUserLogin() && !defaultConfContext.isPTLogin()) {
            UserLoginDialogHelper.show(activity);
            return;
        }
        showJoinConfDialog();
    }

    /**
     * The tip is shown through ConfAudioTipHelper with 0 as its last argument; dismissTipFragments
     * closes it through the same helper.
     */
    private void showRaiseHandTip(String message) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfAudioTipHelper.showTip(activity.getSupportFragmentManager(), message, 0);
    }

    /**
     * A null payload throws NullPointerException directly instead of going through
     * ZmExceptionDumpUtils as most other observers do.
     */
    private void observeArchiveErrorDialog(@NonNull ZMActivity zMActivity) {
        HashMap<ZmConfDialogLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG, new Observer<ArchiveErrorData>() {
            @Override
            public void onChanged(ArchiveErrorData data) {
                if (data == null) {
                    throw new NullPointerException("SHOW_ARCHIVE_ERROR_DIALOG");
                }
                showArchiveTip(ConfDialogUIProxy.this, data.isNoShowStopped(), data.getUserId());
            }
        });
        LiveDataBinder.addDialogObservers(zMActivity, zMActivity, map);
    }

    /**
     * Closes the three free-meeting, payer and upgrade dialogs that the upgrade makes stale, then
     * picks one LobbyAlertFragment message. If the meeting can still be upgraded, the
     * upgrade-success message is used; if not, an original host sees the paid-start reminder and
     * anyone else sees the host-paid reminder. All three share a title, and each gets its own tag.
     */
    private void onConfMeetingUpgraded(boolean isOriginalHost) {
        ZMLog.i(getLogTag(), "onConfMeetingUpgraded isOriginalHost=%b", Boolean.valueOf(isOriginalHost));
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FreeMeetingAlertHelper.dismiss(fragmentManager);
        PayerReminderHelper.dismiss(fragmentManager);
        UpgradeFreeMeetingDialog.dismiss(fragmentManager);
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        ZMDialogFragment dialog;
        String tag;
        if (confContext != null && confContext.canUpgradeThisFreeMeeting()) {
            dialog = LobbyAlertFragment.newInstance(R.string.zm_msg_upgrade_free_meeting_success_15609,
                    R.string.zm_msg_host_paid_title);
            tag = "SimpleMessageDialog.msg_conf_free_meeting_start_reminder";
        } else if (isOriginalHost) {
            dialog = LobbyAlertFragment.newInstance(R.string.zm_msg_conf_paid_meeting_start_reminder,
                    R.string.zm_msg_host_paid_title);
            tag = "SimpleMessageDialog.msg_conf_paid_meeting_start_reminder";
        } else {
            dialog = LobbyAlertFragment.newInstance(R.string.zm_msg_conf_host_paid_reminder,
                    R.string.zm_msg_host_paid_title);
            tag = "SimpleMessageDialog.msg_conf_host_paid_reminder";
        }
        dialog.show(fragmentManager, tag);
    }

    /**
     * The conference status is read before the activity check, and a missing status counts as no
     * assistant present. With an assistant present the "assistant" role dialog is shown. Otherwise
     * it is dismissed and a 3000 ms assistant-left tip appears once.
     */
    private void showAssistantStatus() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        boolean isAssistantExisting = confStatus == null ? false : confStatus.isAssistantAdminExisting();
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (isAssistantExisting) {
            ConfRoleDialogHelper.show(activity.getSupportFragmentManager(), "assistant");
        } else {
            ConfRoleDialogHelper.dismiss(activity.getSupportFragmentManager(), "assistant");
            TipMessageType type = TipMessageType.TIP_ASSISTANT_LEFT;
            if (!TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), "TIP_ASSISTANT_LEFT")) {
                TipDialogHelper.show(activity.getSupportFragmentManager(), "TIP_ASSISTANT_LEFT", null,
                        activity.getString(R.string.zm_remote_assistant_leave_304234), 3000L);
            }
        }
    }

    /**
     * SHOW_SELF_TELEPHONE_INFO passes its value straight here, so null text is the no-op case. The
     * dialog isn't tracked, and repeated events each open another one.
     */
    private void showAudioConferenceMessage(@Nullable String text) {
        if (text == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_audio_conference)
                .setMessage(text)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .create().show();
    }

    /**
     * The tag is the handle for closing this dialog later: HIDE_WAITING_DIALOG passes the same tag
     * to dismissFragmentByTag.
     */
    private void showWaitingDialog(String tag) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        ConfUtil.showWaitingDialog(R.string.zm_msg_waiting, true, fragmentManager, tag);
    }

    /**
     * One method both shows and hides the dialog: true shows it, false dismisses it. Both
     * SHOW_CONF_ALLOW_TALK_DIALOG and MY_VIEW_ONLY_TALK_CHANGED drive it.
     */
    private void showAllowTalkDialog(boolean isAllowTalk) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("showAllowTalkDialog");

            return;
        }

        if (isAllowTalk) {
            AllowTalkDialogHelper.show(activity.getSupportFragmentManager());
        } else {
            AllowTalkDialogHelper.dismiss(activity.getSupportFragmentManager());
        }
    }

    private void observeConfLiveData(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        // The started flag is only checked for null; both true and false lead to
        // checkShowForceVBTips with argument 1.
        map.put(ZmConfLiveDataType.MY_VIDEO_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean myVideoStarted) {
                ZMActivity zMActivity = getActivity();
                if (myVideoStarted == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MY_VIDEO_STARTED");

                    return;
                }

                ZmVirtualBackgroundMgr.getInstance().checkShowForceVBTips(zMActivity, 1);
            }
        });

        map.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(@Nullable ZmConfViewMode confViewMode) {
                ZMActivity activity = getActivity();
                if (confViewMode == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_CONF_VIEW_MODE_CHANGED");

                    return;
                }

                onConfViewModeChanged(ConfDialogUIProxy.this, confViewMode);
            }
        });

        // Any non-null value, true or false, closes the share and alert dialogs that
        // dismissTempTips handles.
        map.put(ZmConfLiveDataType.DISMISS_TEMP_TIPS, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean dismiss) {
                ZMActivity zMActivity = getActivity();
                if (dismiss == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("DISMISS_TEMP_TIPS");

                    return;
                }

                dismissTempTips(ConfDialogUIProxy.this);
            }
        });

        LiveDataBinder.addConfLiveDataObservers(activity, activity, map);
    }

    /**
     * Opens a modal progress dialog while the host key is checked, and does nothing if one is
     * already up. requestWindowFeature has to run before show, because Android rejects window
     * features once the dialog content exists. Back cancels it and clears the field, but a touch
     * outside does not. A normal finish goes through handleDialogResult.
     */
    public void showVerifyHostKeyDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (progressDialog != null) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dlg) {
                setProgressDialog(ConfDialogUIProxy.this, null);
            }
        });
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(activity.getString(R.string.zm_msg_verifying_hostkey));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void observeConfDialogs(ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfDialogLiveDataType.SHOW_TOAST_TIP, new Observer<ToastTipData>() {
            @Override
            public void onChanged(ToastTipData toastTip) {
                FragmentActivity activity = getActivity();
                if (toastTip == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_TOAST_TIP");
                    return;
                }
                ConfToastUtil.showToastTip(activity.getSupportFragmentManager(), toastTip);
            }
        });
        // Here null is a command rather than an error: it hides the raise-hand tip, and any text
        // shows it.
        map.put(ZmConfDialogLiveDataType.SHOW_RAISE_HAND_TIP, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                if (text == null) {
                    dismissTipFragments(ConfDialogUIProxy.this);
                } else {
                    showRaiseHandTip(ConfDialogUIProxy.this, text);
                }
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                FragmentActivity activity = getActivity();
                if (activity == null || integer == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_START_FAILED");

                    return;
                }
                AlertDialogUtil.showShareStartFailed(activity, activity.getSupportFragmentManager(), integer, true);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_NORMAL_MESSAGE_TIP, new Observer<TooltipConfig>() {
            @Override
            public void onChanged(TooltipConfig tip) {
                FragmentActivity activity = getActivity();
                if (tip == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_NORMAL_MESSAGE_TIP");

                    return;
                }
                TipDialogHelper.show(activity.getSupportFragmentManager(), tip);
            }
        });

        // There is no activity check here, because showPollingFetchFailed performs its own.
        map.put(ZmConfDialogLiveDataType.SHOW_POLLING_RETRIEVE_DOC_FAILED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_POLLING_RETRIEVE_DOC_FAILED");

                } else {
                    showPollingFetchFailed(ConfDialogUIProxy.this, integer);
                }
            }
        });

        // Each event builds a new ShareSourceRelay. Its arguments go into a Bundle under fixed
        // keys that the dialog reads back, so renaming a key means changing ShareSourceRelay too.
        map.put(ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG, new Observer<ZMSwitchCallConfIntentWrapper>() {
            @Override
            public void onChanged(ZMSwitchCallConfIntentWrapper wrapper) {
                FragmentActivity activity = getActivity();
                if (wrapper == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_SWITCH_CALL_DIALOG");

                    return;
                }
                ShareSourceRelay dialog = new ShareSourceRelay();
                Bundle bundle = new Bundle();
                bundle.putString("screenName", wrapper.getmScreenName());
                bundle.putString("urlAction", wrapper.getmUrlAction());
                bundle.putBoolean("isStart", wrapper.isStart());
                bundle.putBoolean("confidence", wrapper.isConfidence());
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager(), ShareSourceRelay.class.getName());
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG, new Observer<PTAppProtos.InvitationItem>() {
            @Override
            public void onChanged(PTAppProtos.InvitationItem invitation) {
                ZMActivity activity = getActivity();
                if (invitation == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_NEW_INCOMING_CALL_DIALOG");

                    return;
                }
                InvitationDialogHelper.show(activity, invitation);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                FragmentActivity activity = getActivity();
                if (flag == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_CANNOT_UNMUTE_DIALOG");

                    return;
                }

                CannotUnmuteDialogHelper.show(activity.getSupportFragmentManager());
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_CMR_FULL_STORAGE_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                FragmentActivity activity = getActivity();
                if (flag == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_CMR_FULL_STORAGE_DIALOG");

                    return;
                }

                CmrFullStorageDialog dialog = new CmrFullStorageDialog();
                dialog.show(activity.getSupportFragmentManager(), CmrFullStorageDialog.class.getName());
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                if (flag == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE");

                    return;
                }
                showRecordStartErrorDialog(ConfDialogUIProxy.this);
            }
        });

        // The toast is placed with the offset kept by ConfDialogViewModel. If that view model
        // can't be found, no toast is shown.
        map.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED_USING_TOAST, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                ZMActivity zMActivity = getActivity();
                if (isShow == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_START_CAMERA_FAILED");

                    return;
                }

                ConfDialogViewModel mSideBarViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(zMActivity, ConfDialogViewModel.class.getName());
                if (mSideBarViewModel == null) {
                    return;
                }

                String message = zMActivity.getString(R.string.zm_alert_start_camera_failed_title);
                ZMToast.show(zMActivity.getApplicationContext(),
                        message,
                        Toast.LENGTH_LONG,
                        null,
                        0,
                        mSideBarViewModel.getToastState().getToastOffset());
            }
        });

        // Only the null check uses the flag; requestCameraPermission decides between a permission
        // request and an explanatory alert.
        map.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_START_CAMERA_FAILED");

                    return;
                }

                requestCameraPermission(ConfDialogUIProxy.this);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer error) {
                FragmentActivity activity = getActivity();
                if (error == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_CANNOT_START_VIDEO_DIALOG");

                    return;
                }
                com.belrozo.videobox.dialog.ConfDialogHelper.show(activity.getSupportFragmentManager(), error.intValue());
            }
        });

        // Recording reminders also arrive through commands 90 and backstage results, built as
        // ArchiveReminderEvent with a null extra.
        map.put(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT, new Observer<ArchiveReminderEvent>() {
            @Override
            public void onChanged(@Nullable ArchiveReminderEvent dialogFragmentData) {
                if (dialogFragmentData == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_DIALOG_FRAGMENT");

                    return;
                }
                showDialogFragment(ConfDialogUIProxy.this, dialogFragmentData);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG, new Observer<BandwidthAlertEvent>() {
            @Override
            public void onChanged(@Nullable BandwidthAlertEvent alertDialogData) {
                if (alertDialogData == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_ALERT_DIALOG");

                    return;
                }
                showAlertDialog(ConfDialogUIProxy.this, alertDialogData);
            }
        });

        // The Long goes to InvitationDialogHelper.dismiss as the same argument that
        // dismissIncomingInvitation fills with a meeting number.
        map.put(ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(Long userId) {
                ZMActivity zMActivity = getActivity();
                if (userId == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("HIDE_NEW_INCOMING_CALL_DIALOG");

                    return;
                }
                InvitationDialogHelper.dismiss(zMActivity, userId.longValue());
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                ZMActivity zMActivity = getActivity();
                if (isShow == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_REAL_NAME_CONFIRM_DIALOG");

                    return;
                }
                RealNameConfirmDialog.show(zMActivity);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isOriginHostLeftAndAssigned) {
                FragmentActivity activity = getActivity();
                if (isOriginHostLeftAndAssigned == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_ALERT_FREE_MEETING_DIALOG");

                    return;
                }
                FreeMeetingAlertHelper.show(activity.getSupportFragmentManager(),
                        isOriginHostLeftAndAssigned.booleanValue());
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean msgType) {
                ZMActivity zMActivity = getActivity();
                if (msgType == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_PAYER_REMINDER_DIALOG");

                    return;
                }
                showPayerReminder(ConfDialogUIProxy.this, msgType.booleanValue());
            }
        });

        // The end time is formatted into the no-host message, and the fragment is shown under the
        // LobbyAlertFragment class name.
        map.put(ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long endTime) {
                ZMActivity zMActivity = getActivity();
                if (endTime == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_CONF_NOHOST_DIALOG");

                    return;
                }
                LobbyAlertFragment.newInstanceWithMessage(
                                zMActivity.getString(R.string.zm_msg_conf_no_host, endTime.longValue()))
                        .show(zMActivity.getSupportFragmentManager(), LobbyAlertFragment.class.getName());
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_CLOSE_OTHER_MEETING_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                FragmentActivity activity = getActivity();
                if (isShow == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_CLOSE_OTHER_MEETING_DIALOG");

                    return;
                }
                CloseOtherMeetingDialogHelper.show(activity.getSupportFragmentManager());
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_CONF_KMS_KEY_NOT_READY_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_CONF_KMS_KEY_NOT_READY_DIALOG");

                    return;
                }
                showUnableToRecordDialog(ConfDialogUIProxy.this);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String tag) {
                if (tag == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_WAITING_DIALOG");

                    return;
                }
                showWaitingDialog(ConfDialogUIProxy.this, tag);
            }
        });

        map.put(ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String tag) {
                if (tag == null) {
                    ZmExceptionDumpUtils.throwNullPointException("HIDE_WAITING_DIALOG");

                    return;
                }
                dismissFragmentByTag(ConfDialogUIProxy.this, tag);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_VERIFY_HOST_KEY_DIALOG");

                    return;
                }
                showVerifyHostKeyDialog();
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                ZMActivity zMActivity = getActivity();
                if (isShow == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_VERIFY_HOST_KEY_DIALOG");

                    return;
                }

                showAllowTalkDialog(ConfDialogUIProxy.this, isShow.booleanValue());
            }
        });

        // Null isn't reported here; showAudioConferenceMessage ignores it.
        map.put(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String text) {
                showAudioConferenceMessage(ConfDialogUIProxy.this, text);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL, new Observer<DevicePosition>() {
            @Override
            public void onChanged(@Nullable DevicePosition devicePosition) {
                if (devicePosition == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_CALL_ROOM_FAIL");

                    return;
                }
                showCallRoomFail(ConfDialogUIProxy.this, devicePosition);
            }
        });

        // Shows one dialog per pending transcription request, then clears the view model's list so
        // a later event won't show the same requests again. The list must therefore be mutable. An
        // empty list shows nothing, and a missing CaptionViewModel skips the step.
        map.put(ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                ZMActivity zMActivity = getActivity();
                if (isShow == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG");

                    return;
                }
                CaptionViewModel model = (CaptionViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(zMActivity, CaptionViewModel.class.getName());
                if (model != null) {
                    List<LiveTranscriptionRequest> requests = model.getPendingRequests();
                    for (LiveTranscriptionRequest request : requests) {
                        LiveTranscriptionDialogHelper.show(zMActivity, request);
                    }
                    requests.clear();
                }
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer stringId) {
                if (stringId == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_ASK_START_VIDEO_DLG");

                    return;
                }
                showStartVideoPrompt(ConfDialogUIProxy.this, stringId.intValue());
            }
        });

        LiveDataBinder.addDialogObservers(activity, activity, map);
    }

    /**
     * The dialog is built once, so its title comes from the first strId. Later calls with another
     * id reuse that title until silent view clears the field, and a call while it is showing does
     * nothing. It can't be cancelled, so the user must answer.
     */
    private void showStartVideoPrompt(int strId) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (startVideoDialog == null) {
            startVideoDialog = new ZMAlertDialog.Builder(activity)
                    .setTitle(strId)
                    .setCancelable(false)
                    .setPositiveButton(R.string.zm_btn_start_my_video, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The view model is looked up under the PipVideoViewModel class name
                            // and cast to ConfPipUserModel, so whatever is registered under that
                            // name must be of that type.
                            ConfPipUserModel userModel = (ConfPipUserModel) ConfViewModelProvider.getInstance()
                                            .getViewModel(getActivity(), PipVideoViewModel.class.getName());
                            if (userModel != null) {
                                userModel.startMyVideo(false);
                            }
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_start_my_video_later, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining sends user command 77 with 0 to the current conference
                            // instance. 77 is also the key of the user-command observer that shows
                            // the start-video-later toast.
                            ConfInstMgr.getInstance().getCurrentConfInst().handleUserCmd(77, 0L);
                        }
                    })
                    .create();
        } else if (startVideoDialog.isShowing()) {
            return;
        }

        startVideoDialog.show();
    }

    /**
     * The activity must be a ZmBaseConfPermissionActivity; otherwise, including when it is null,
     * ClassCastException is thrown. Without the camera permission a request goes out with request
     * code 1015 and 500 as its last argument. With the permission already granted the failure has
     * another cause, so an OK-only alert explains it.
     */
    private void requestCameraPermission() {
        ZMActivity zMActivity = getActivity();
        if (zMActivity instanceof ZmBaseConfPermissionActivity) {
            ZmBaseConfPermissionActivity zmBaseConfPermissionActivity = (ZmBaseConfPermissionActivity)zMActivity;
            if (!ZmPermissionUtils.hasPermission(zmBaseConfPermissionActivity, "android.permission.CAMERA")) {
                zmBaseConfPermissionActivity.requestPermission("android.permission.CAMERA",
                        1015, 500L);
                return;
            } else {
                com.belrozo.videobox.util.NdiPrivacyDialogHelper.showAlertDialog(
                        zmBaseConfPermissionActivity,
                        R.string.zm_alert_start_camera_failed_title,
                        R.string.zm_alert_start_camera_failed_msg,
                        R.string.zm_btn_ok);
                return;
            }
        } else {
            throw new ClassCastException(ConfUtil.concatZMActivity("activity =", zMActivity));
        }
    }

    /**
     * Every scene change event, true or false, checks the scene state. If either the UI state or
     * its scene info reports switching, the bandwidth-limit alert is closed.
     */
    private void observeSceneLiveData(@NonNull ZMActivity zMActivity) {
        HashMap<ZmSceneLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmSceneLiveDataType.ON_SCENE_CHANGING, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanging) {
                if (isChanging == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGING");
                    return;
                }
                ConfViewModel viewModel =
                        (ConfViewModel) ConfViewModelProvider.getInstance()
                                .getViewModel(getActivity(), ConfViewModel.class.getName());
                if (viewModel == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGING");
                    return;
                }
                SceneUIState sceneUIState = viewModel.getSceneUIState();
                ZmSceneUIInfo model = sceneUIState.getSceneUIInfo();
                //发生场景切换时清除码率告警效果
                if (sceneUIState.isInSceneSwitch() || (model != null && model.isSwitching())) {
                    dismissAlertDialog(ConfDialogUIProxy.this, ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO);
                }
            }
        });

        LiveDataBinder.addSceneObservers(zMActivity, zMActivity, map);
    }

    /**
     * The keys are integer user command codes. 77 toasts that a participant will start video
     * later, 95 prompts to reclaim host, and 46 reports a name change.
     */
    private void observeUserCmds(@NonNull ZMActivity zMActivity) {
        SparseArray<Observer> map = new SparseArray<>();
        map.put(77, new Observer<String>() {
            @Override
            public void onChanged(String strUser) {
                ZMActivity zMActivity = getActivity();
                if (strUser == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_PARTICIPANT_UNMUTE_LATE");

                    return;
                }
                String str = zMActivity.getString(R.string.zm_msg_video_xxx_will_start_video_later, strUser);

                // As with the camera toast, the offset comes from ConfDialogViewModel, and without
                // it the toast is skipped.
                ConfDialogViewModel mSideBarViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(zMActivity, ConfDialogViewModel.class.getName());
                if (mSideBarViewModel == null) {
                    return;
                }

                ZMToast.show(zMActivity.getApplicationContext(),
                        str,
                        Toast.LENGTH_LONG,
                        null,
                        0,
                        mSideBarViewModel.getToastState().getToastOffset());
            }
        });
        map.put(95, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    throw new NullPointerException("CMD_USER_PROMPT_RECLAIM_HOST");
                }
                sinkReclaimHost(ConfDialogUIProxy.this, data.getUserId());
            }
        });
        map.put(46, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    throw new NullPointerException("CMD_USER_NAME_CHANGED");
                }
                ZMLog.d(getLogTag(), "CMD_USER_NAME_CHANGED");
                ConfDebugLog.log("CMD_USER_NAME_CHANGED");
                // The name-change tip appears only for this user, when prompts aren't suppressed
                // and the new screen name differs from the temporary name kept in ConfDataHelper.
                // That temporary name is reset after the tip.
                if (MeetingUtils.isMyself(data.getConfInstType(), data.getUserId())) {
                    ZMActivity activity = getActivity();
                    CmmUser userModel = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(data.getUserId());
                    if (!(userModel == null || activity == null)) {
                        if (!MeetingUtils.isPromptSuppressed() && !ZmStringUtils.isSameString(
                                ConfDataHelper.getInstance().getTempScreenName(),
                                userModel.getScreenName())) {
                            String text = activity.getString(R.string.zm_tip_title_name_is_changed_338890,
                                    ZmStringUtils.safeString(userModel.getScreenName()));
                            TipMessageType type = TipMessageType.TIP_CHANGE_NAME;
                            TooltipConfig tip = new TooltipConfig.Builder("TIP_CHANGE_NAME")
                                    .withMessageAndAccText(text)
                                    .build();
                            TipDialogHelper.show(activity.getSupportFragmentManager(), tip);
                            ConfDataHelper.getInstance().setTempScreenName("");
                        }
                    }
                }
            }
        });
        LiveDataBinder.addAudioCmdObservers(
                zMActivity, zMActivity, map);
    }

    /**
     * Any open verify-code sheet found by its tag is refreshed so it shows the new code. The
     * security-code tip appears only when the code is non-empty and the conference is connected.
     */
    private void refreshE2eSecurityCode() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VerifyCodeBottomSheet verifyCodeBottomSheet = (VerifyCodeBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("ZmNewInMeetingVerifyCodeSheet");
        if (verifyCodeBottomSheet != null && verifyCodeBottomSheet.isAdded()) {
            verifyCodeBottomSheet.refreshCode();
        }
        if (!ZmStringUtils.isEmptyOrNull(
                ConfInstMgr.getInstance().getDefaultConfInst().getE2EMeetingSecurityCode())
                && ConfUtil.isConferenceConnected()) {
            E2eSecurityCodeTipHelper.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * The dialog is untracked and has only an OK button that closes it.
     */
    private void showAnnotationNotSupportedDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ZMAlertDialog.Builder(activity)
                .setCancelable(true)
                .setMessage(R.string.zm_alert_non_annotation_joined)
                .setPositiveButton(R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .create().show();
    }

    /**
     * When MeetingUtils allows it, a 3000 ms tip warns that focus mode is ending. This tip has no
     * is-shown check, unlike the others. Otherwise the mode-select sheet opens with argument 4.
     */
    private void onVideoFocusModeEnding() {
        ZMLog.i(getLogTag(), "onVideoFocusModeEnding");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (MeetingUtils.canShowFocusModeEndingTip()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            TipMessageType type = TipMessageType.TIP_FOCUS_MODE_ENDING;
            TipDialogHelper.show(fragmentManager, "TIP_FOCUS_MODE_ENDING", null,
                    activity.getString(R.string.zm_tip_focus_mode_is_ending_293661), 3000L);
        } else {
            ModeSelectHelper.show(activity.getSupportFragmentManager(), 4);
        }
    }

    /**
     * Back closes this dialog but a touch outside doesn't. Each call opens another untracked
     * instance.
     */
    private void showRecordStartErrorDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMAlertDialog dlg = new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_record_msg_start_cmr_error_5537)
                .setPositiveButton(R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .create();
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    /**
     * Reuses the cached dialog and won't show it twice. Since the builder sets cancelable false,
     * OK is the only way to close it.
     */
    private void showUnableToRecordDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (unableRecordDialog == null) {
            unableRecordDialog = new ZMAlertDialog.Builder(activity)
                    .setVerticalOptionStyle(true)
                    .setMessage(R.string.zm_msg_unable_to_record_114474)
                    .setTitle(R.string.zm_title_unable_to_record_114474)
                    .setCancelable(false)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .create();
        } else if (unableRecordDialog.isShowing()) {
            return;
        }
        unableRecordDialog.show();
    }

    /**
     * Safe to call when no progress dialog exists; nulling the field lets showVerifyHostKeyDialog
     * open a new one later.
     */
    private void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * SHOW_PAYER_REMINDER_DIALOG passes its flag through, and command 84 passes false when its
     * payload is false.
     */
    private void showPayerReminder(boolean isOriginHostLeftAndAssigned) {
        FragmentActivity activityHost = getActivity();
        if (activityHost == null) {
            return;
        }
        ConfPromptDialog.newInstance(isOriginHostLeftAndAssigned)
                .show(activityHost.getSupportFragmentManager(), ConfPromptDialog.class.getName());
    }

    private void showJoinConfDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            new JoinConfDialog().show(fragmentManager, JoinConfDialog.class.getName());
        }
    }

    /**
     * The screen name and email come from the conference context. Each one falls back on its own
     * to the stored "screen_name" or "email" preference when missing or empty, and the fallback
     * default is empty.
     */
    private void showUserInfoDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            String userName = null;
            String email = null;
            if (confContext != null) {
                userName = confContext.getMyScreenName();
                email = confContext.getMyEmail();
            }
            if (ZmStringUtils.isEmptyOrNull(userName)) {
                userName = PreferenceUtil.readStringValue("screen_name", "");
            }
            UserInfoFragment.show(fragmentManager, userName, ZmStringUtils.isEmptyOrNull(email)
                    ? PreferenceUtil.readStringValue("email", "") : email);
        }
    }

    /**
     * Closes the raise-hand tip opened by showRaiseHandTip, but only if it is showing.
     */
    private void dismissTipFragments() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        if (ConfAudioTipHelper.isShowing(fragmentManager)) {
            ConfAudioTipHelper.dismiss(fragmentManager);
        }
    }

    /**
     * Closes share-action, share-permission and other alert dialogs in one step.
     */
    private void dismissTempTips() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ShareActionDialog.dismissIfShowing(activity.getSupportFragmentManager());
        AlertDialogUtil.dismissAlerts(activity.getSupportFragmentManager());
        SharePermissionAlertDialog.dismissAlert(activity.getSupportFragmentManager());
    }

    /**
     * An empty or null name shows nothing. The toast gets duration argument 0 and is told whether
     * a scene switch is running; a missing ConfViewModel is reported before returning.
     */
    private void showWaitingToJoin(String name) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ZmStringUtils.isEmptyOrNull(name)) {
            return;
        }
        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfViewModel.class.getName());
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("PT_INVITATION_SENT");

            return;
        }
        ConfToastUtil.showToast(activity.getSupportFragmentManager(),
                activity.getString(R.string.zm_msg_conf_waiting_to_join, name),
                0L, viewModel.getSceneUIState().isInSceneSwitch());
    }

    private void observeConfUICmds(@NonNull ZMActivity zMActivity) {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEventData>() {
            @Override
            public void onChanged(@Nullable PtCommonEventData ptCommonEvent) {
                if (ptCommonEvent == null) {
                    ZmExceptionDumpUtils.throwNullPointException("PT_COMMON_EVENT");

                    return;
                }
                onPtCommonEvent(ConfDialogUIProxy.this, ptCommonEvent);
            }
        });

        map.put(ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                ZMActivity activity = getActivity();
                if (status == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MY_AUDIO_STATUS_CHANGED");

                    return;
                }
                MeetingUtils.onMyAudioStatusChanged(activity, status.intValue());
            }
        });

        // A status of 30 shows the allow-talk dialog, and any other value dismisses it.
        map.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MY_VIEW_ONLY_TALK_CHANGED");

                    return;
                }
                int intValue = status;
                showAllowTalkDialog(ConfDialogUIProxy.this, intValue == 30);
            }
        });

        map.put(ZmConfUICmdType.JB_WEBINAR_NEED_REGISTER, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isJoinWebinar) {
                if (isJoinWebinar == null) {
                    ZmExceptionDumpUtils.throwNullPointException("JB_WEBINAR_NEED_REGISTER");

                    return;
                }
                showUserInfoOrLogin(ConfDialogUIProxy.this, isJoinWebinar.booleanValue());
            }
        });

        // Only a successful leave from backstage, not a join, can trigger the recording reminder,
        // and only when the record manager says a disclaimer is needed.
        map.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<JoinLeaveBackstageResult>() {
            @Override
            public void onChanged(@Nullable JoinLeaveBackstageResult result) {
                if (result == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT");

                    return;
                }
                if (!result.isJoinBackstage() && result.isSuccess()) {
                    RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
                    if (recordMgr != null && recordMgr.needPromptRecordingDisclaimer()) {
                        showDialogFragment(ConfDialogUIProxy.this,
                                new ArchiveReminderEvent(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, null));
                    }
                }
            }
        });

        // The countdown timer is started before the prompt is shown; the Boolean is only checked
        // for null.
        map.put(ZmConfUICmdType.CHANGE_WEBINAR_ROLE_RECEIVE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                FragmentActivity activity = getActivity();
                if (status == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CHANGE_WEBINAR_ROLE_RECEIVE");

                    return;
                }
                PanelistPromptDialog.startCountDownTimer();
                PanelistPromptDialog.showPrompt(activity.getSupportFragmentManager());
            }
        });

        map.put(ZmConfUICmdType.UPGRADE_THIS_FREE_MEETING, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                FragmentActivity activity = getActivity();
                if (status == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("UPGRADE_THIS_FREE_MEETING");

                    return;
                }
                UpgradeFreeMeetingDialog.show(activity.getSupportFragmentManager(), status.intValue());
            }
        });

        map.put(ZmConfUICmdType.PT_INVITATION_SENT, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String name) {
                ZMActivity activity = getActivity();
                if (name == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("PT_INVITATION_SENT");

                    return;
                }
                showWaitingToJoin(ConfDialogUIProxy.this, name);
            }
        });

        map.put(ZmConfUICmdType.HOST_BIND_TEL_NOTIFICATION, new Observer<AudioMergeEvent>() {
            @Override
            public void onChanged(@Nullable AudioMergeEvent data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("HOST_BIND_TEL_NOTIFICATION");

                    return;
                }
                showAudioMergeTip(ConfDialogUIProxy.this, data);
            }
        });

        LiveDataBinder.addConfUICmdObservers(zMActivity, zMActivity, map);
    }

    /**
     * The keys are integer conference command codes. Several observers ignore their Boolean value
     * beyond the null check and treat each event as a trigger.
     */
    private void observeConfCmds(@NonNull ZMActivity zMActivity) {
        SparseArray<Observer> map = new SparseArray<>();
        map.put(178, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isRemoteAdminLeft) {
                if (isRemoteAdminLeft == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_REMOTE_ADMIN_EXIST_STATUS_CHANGED");

                    return;
                }
                // The payload is only null-checked and true is always passed. While a remote admin
                // still exists the role dialog is shown; otherwise the left tip follows.
                showRemoteAdminTip(ConfDialogUIProxy.this, true);
            }
        });
        map.put(203, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isAssistantExisting) {
                if (isAssistantExisting == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_ASSISTANT_ADMIN_EXIST_STATUS_CHANGED");
                    return;
                }
                showAssistantStatus(ConfDialogUIProxy.this);
            }
        });
        map.put(37, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean autoShow) {
                ZMActivity activity = getActivity();
                if (autoShow == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUTO_SHOW_AUDIO_SELECTION_DLG");
                    return;
                }
                // The join-audio dialog is skipped when MeetingUtils says audio selection should
                // be skipped, or when there is no conference context or the context disables the
                // automatic dialog. The audio model is looked up under the ConfPipViewModel class
                // name and cast to ConfPipAudioModel.
                if (MeetingUtils.shouldSkipAudioSelection(0, activity)) {
                    return;
                }

                IDefaultConfContext mConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
                boolean mIsAutoShowJoinAudioDialogEnabled = false;
                if (mConfContext != null) {
                    mIsAutoShowJoinAudioDialogEnabled = mConfContext.isAutoShowJoinAudioDialogEnabled();
                }
                if (mIsAutoShowJoinAudioDialogEnabled) {
                    ConfPipAudioModel mAudioModel =
                            (ConfPipAudioModel) ConfViewModelProvider.getInstance()
                                    .getViewModel(activity, ConfPipViewModel.class.getName());
                    if (mAudioModel != null) {
                        mAudioModel.showJoinAudioDialog();
                    }
                }
            }
        });
        map.put(182, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_E2E_SECURITY_CODE_CHANGED");

                    return;
                }
                refreshE2eSecurityCode(ConfDialogUIProxy.this);
            }
        });
        map.put(219, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_VIDEO_FOCUS_MODE_ENDING");

                    return;
                }
                onVideoFocusModeEnding(ConfDialogUIProxy.this);
            }
        });


        map.put(49, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                ZMActivity activity = getActivity();
                if (status == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CMR_START_TIMEOUT");

                    return;
                }
                // The OK-only timeout dialog goes through showAlertDialog as CMR_TIMEOUT_MESSAGE,
                // so repeated timeouts keep one dialog.
                ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity)
                        .setTitle(R.string.zm_record_msg_start_cmr_timeout)
                        .setPositiveButton(R.string.zm_btn_ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                })
                        .setCancelable(true);
                showAlertDialog(ConfDialogUIProxy.this,
                        new BandwidthAlertEvent(builder, ZmAlertDialogType.CMR_TIMEOUT_MESSAGE));
            }
        });

        map.put(90, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                ZMActivity activity = getActivity();
                if (status == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_REMINDER_RECORDING");

                    return;
                }
                ArchiveReminderEvent dialogFragmentData =
                        new ArchiveReminderEvent(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, null);
                showDialogFragment(ConfDialogUIProxy.this, dialogFragmentData);
            }
        });

        map.put(84, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                FragmentActivity activity = getActivity();
                if (status == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_THIRDTIME_PAY_REMIND");

                    return;
                }
                // True shows the payer reminder helper, and false shows the ConfPromptDialog with
                // false.
                if (status.booleanValue()) {
                    PayerReminderHelper.show(activity.getSupportFragmentManager());
                } else {
                    showPayerReminder(ConfDialogUIProxy.this, false);
                }
            }
        });

        map.put(86, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isOriginalHost) {
                if (isOriginalHost == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_MEETING_UPGRADED");

                    return;
                }
                onConfMeetingUpgraded(ConfDialogUIProxy.this, isOriginalHost.booleanValue());
            }
        });

        map.put(116, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long nodeId) {
                ZMActivity activity = getActivity();
                if (nodeId == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_CALL_OUT_STATUS_CHANGED");

                    return;
                }
                // Call-out status handling is delegated with instance type 1 and the node id from
                // the payload.
                MeetingUtils.onCallOutStatusChanged(1, activity, nodeId.longValue());
            }
        });

        map.put(8, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReady) {
                ZMActivity activity = getActivity();
                if (isReady == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_READY");

                    return;
                }

                // When the conference becomes ready, the real-name auth dialog is closed and the
                // orientation restored.
                RealNameAuthDialog.dismissRestoringOrientation(activity, true);
            }
        });

        map.put(118, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long isVerified) {
                ZMActivity activity = getActivity();
                if (isVerified == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_VERIFY_HOSTKEY_STATUS");

                    return;
                }

                // The Long result is passed on unchanged, and handleDialogResult treats any
                // non-zero value as a reason to offer reclaiming host.
                handleDialogResult(ConfDialogUIProxy.this, isVerified.longValue());
            }
        });

        map.put(25, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ret) {
                ZMActivity activity = getActivity();
                if (ret == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                            "CMD_USER_NOT_SUPPORT_ANNOTATION_JOINED");

                    return;
                }

                showAnnotationNotSupportedDialog(ConfDialogUIProxy.this);
            }
        });

        map.put(38, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                FragmentActivity activity = getActivity();
                if (isRefresh == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUTO_SHOW_SHARE_PRONOUNS_DLG");

                    return;
                }

                PronounsDialogHelper.show(activity.getSupportFragmentManager());
            }
        });

        // Unlike the other observers, this one ignores the payload entirely, even null. A missing
        // activity throws NullPointerException directly before the device test sheet opens.
        map.put(39, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    throw new NullPointerException("CMD_AUTO_SHOW_DEVICE_WIZARD");
                }

                ZMLog.i(getLogTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
                DeviceTestActionSheet.show(activity.getSupportFragmentManager());
            }
        });
        LiveDataBinder.addConfCmdObservers(
                zMActivity, zMActivity, map);
    }
}
