/*
 * Routes conference status events to view models and UI for the attached activity. Each observe
 * method and initConfLiveData builds a map from an event key to an Observer and registers it
 * through liveDataManager. UI commands are keyed by ZmConfUICmdType, leave errors by
 * LeaveLiveDataType, and user and conference commands by numeric ids in SparseArrays. Handlers
 * read the current activity through getActivity, look up the view model they need by class name at
 * event time and forward the payload. Most handlers pass a null payload to ZmExceptionDumpUtils
 * and stop; attach also subscribes suspendSuccessObserver to the SUSPEND_MEETING_RECEIVED UI
 * command.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.proxy.pip.StatusPipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AppUsersViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfMeetingModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfUserModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipHostModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.share.ShareConfigManager;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.TipDialogHelper;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmIntentUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.proguard.ConfPlatformUtil;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.ZmLifecycleActivity;
import us.zoom.videomeetings.R;

public class ConfStatusUIProxy extends StatusPipUIProxy {

    /**
     * Registers a single UI-command handler, for JUMP_TO_EXTERNAL_URL, which passes the pushed
     * string, possibly null or empty, unchanged to openExternalUrl.
     */
    @Override
    public void observeBeginJoinLeave(@NonNull ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> liveDataObserverMap = new HashMap<>();
        liveDataObserverMap.put(ZmConfUICmdType.JUMP_TO_EXTERNAL_URL, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                openExternalUrl(url);
            }
        });
        liveDataManager.addConfUICmdObservers(activity, activity, liveDataObserverMap);
    }

    @Override
    public void observeLeaveWithError(@NonNull ZMActivity activity) {
        // The superclass's leave-error observers are registered first; this adds the token-expiry
        // case on top of them.
        super.observeLeaveWithError(activity);
        HashMap<LeaveLiveDataType, Observer> observerMap = new HashMap<>();

        observerMap.put(LeaveLiveDataType.CONF_CANNOT_START_TOKENEXPIRE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The activity is read from the proxy when the event fires and shadows the
                // registration parameter, so a proxy with no activity takes the null branch.
                ZMActivity activity = getActivity();
                if (aBoolean == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CONF_CANNOT_START_TOKENEXPIRE");
                    return;
                }
                // The token-expired message is shown before the conference is finished; finishing
                // happens only for a ZmLifecycleActivity, otherwise the message alone is shown.
                MeetingEndMessageActivity.showTokenExpired(activity);
                if (activity instanceof ZmLifecycleActivity) {
                    ConfPlatformUtil.finishConf((ZmLifecycleActivity) activity);
                }
            }
        });

        liveDataManager.addObservers(activity, activity, observerMap);
    }

    @Override
    public void observeUserNameChanged(@NonNull ZMActivity activity) {
        super.observeUserNameChanged(activity);
        // Keys are numeric user-command ids handed as they are to addUserCmdObservers; every entry
        // expects a RaiseHandData payload.
        SparseArray<Observer> cmdObserverSparseArray = new SparseArray<>();
        cmdObserverSparseArray.put(26, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(@Nullable RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_REQUEST_UNMUTE_BYHOST");
                    return;
                }
                ZMActivity activity = getActivity();
                // The model is cast to ConfPipUserModel and then forwarded only if it is also a
                // PipVideoViewModel; a null lookup fails the instanceof test and is dropped
                // without a report.
                ConfPipUserModel pipVideoViewModel = (ConfPipUserModel) ConfViewModelProvider.getInstance().getViewModel(activity, PipVideoViewModel.class.getName());
                if (pipVideoViewModel instanceof PipVideoViewModel) {
                    ((PipVideoViewModel) pipVideoViewModel).onVideoRequestUnmute(data);
                }
            }
        });
        // The payload is not used, so, unlike the other entries, a null value still refreshes the
        // users.
        cmdObserverSparseArray.put(61, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(@Nullable RaiseHandData data) {
                ZMActivity activity = getActivity();
                ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfMeetingModel.class.getName());
                if (confMeetingModel != null) {
                    confMeetingModel.refreshUsers();
                }
            }
        });
        cmdObserverSparseArray.put(1, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(@Nullable RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_HOST_CHANGED");
                    return;
                }
                ZMActivity activity = getActivity();
                // The model registered under ConfUserModel's class name must be a ConfPipHostModel
                // or this cast throws ClassCastException; a null result is skipped silently.
                ConfPipHostModel pipViewModel = (ConfPipHostModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfUserModel.class.getName());
                if (pipViewModel != null) {
                    pipViewModel.onHostChanged(data);
                }
            }
        });
        cmdObserverSparseArray.put(50, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(@Nullable RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                ZMActivity activity = getActivity();
                // The co-host payload goes straight to ConfMeetingModel; a missing model is
                // skipped without a report.
                ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfMeetingModel.class.getName());
                if (confMeetingModel != null) {
                    confMeetingModel.onCoHostAssigned(data);
                }
            }
        });
        // Ids 41, 42 and 45 share the same handling: after a non-null payload they only ask
        // ConfMeetingModel to update user status and do not pass the data on.
        cmdObserverSparseArray.put(41, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(@Nullable RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_RAISE_HAND");
                    return;
                }
                ZMActivity activity = getActivity();
                ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfMeetingModel.class.getName());
                if (confMeetingModel != null) {
                    confMeetingModel.updateUserStatus();
                }
            }
        });
        cmdObserverSparseArray.put(42, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(@Nullable RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_LOWER_HAND");
                    return;
                }
                ZMActivity activity = getActivity();
                ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfMeetingModel.class.getName());
                if (confMeetingModel != null) {
                    confMeetingModel.updateUserStatus();
                }
            }
        });
        cmdObserverSparseArray.put(45, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(@Nullable RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_LOWER_HAND");
                    return;
                }
                ZMActivity activity = getActivity();
                ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfMeetingModel.class.getName());
                if (confMeetingModel != null) {
                    confMeetingModel.updateUserStatus();
                }
            }
        });
        cmdObserverSparseArray.put(57, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(@Nullable RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_HOST_ASK_UNMUTE");
                    return;
                }
                ZMActivity activity = getActivity();
                // Looked up by ConfPipViewModel's class name but used as a ConfPipAudioModel, so
                // the registered model must be of that type for the cast to succeed.
                ConfPipAudioModel confPipAudioModel = (ConfPipAudioModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfPipViewModel.class.getName());
                if (confPipAudioModel != null) {
                    confPipAudioModel.onHostAskUnmute(data);
                }
            }
        });
        // All eight user-command handlers go in with one call, once the superclass's user-name
        // observers are in place.
        liveDataManager.addUserCmdObservers(activity, activity, cmdObserverSparseArray);
    }

    @Override
    public void initConfLiveData(@NonNull ZMActivity activity) {
        super.initConfLiveData(activity);
        // Conference-command handlers keyed by numeric id, added after the superclass's own
        // conference live data and registered with addConfCmdObservers.
        SparseArray<Observer> liveDataObserverSparseArray = new SparseArray<>();
        liveDataObserverSparseArray.put(89, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                ZMActivity activity = getActivity();
                if (aBoolean == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_RECORD_STATUS");
                    return;
                }
                // The record manager comes from the current conference instance, not the default
                // one used by the 114 handler; with no manager, or with no recording in progress,
                // the event is dropped without a report.
                RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
                if (recordMgr == null) {
                    return;
                }
                boolean isRecording = recordMgr.isRecordingInProgress();
                if (!isRecording) {
                    return;
                }
                AppUsersViewModel usersViewModel = (AppUsersViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, AppUsersViewModel.class.getName());
                if (usersViewModel != null) {
                    // The reminder alert is shown only when AppUsersViewModel exists; it pairs the
                    // title string with CommonConstants.RECORDING_REMINDER.
                    usersViewModel.showAlert(R.string.zm_alert_remind_recording_title_webinar_68355, CommonConstants.RECORDING_REMINDER);
                }
            }
        });

        liveDataObserverSparseArray.put(82, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long ts) {
                if (ts == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_PAYREMINDER");
                    return;
                }
                // Here a missing ConfMeetingModel is reported instead of skipped, and only then
                // does the non-null timestamp reach onPayReminder.
                ConfMeetingModel meetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfMeetingModel.class.getName());
                if (meetingModel == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_PAYREMINDER");
                    return;
                }
                meetingModel.onPayReminder(ts);
            }
        });

        liveDataObserverSparseArray.put(114, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                // The emoji reaction event is dispatched before the user-status refresh and
                // whether or not ConfMeetingModel exists; it is built from the default conference
                // instance's type and -1L.
                ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().dispatchEmojiReactionEvent(new RaiseHandData(ConfInstMgr.getInstance().getDefaultConfInst().getConfinstType(), -1L));

                ZMActivity activity = getActivity();
                ConfMeetingModel confMeetingModel = (ConfMeetingModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfMeetingModel.class.getName());
                if (confMeetingModel != null) {
                    confMeetingModel.updateUserStatus();
                }
            }
        });

        liveDataObserverSparseArray.put(181, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                if (aLong == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_INFO_BARRIER_CHANGED");
                    return;
                }
                // The Long is unboxed only after the null check, so handleBarrierChanged receives
                // a real value.
                handleBarrierChanged(aLong);
            }
        });

        liveDataManager.addConfCmdObservers(activity, activity, liveDataObserverSparseArray);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return "ZmConfStatusUIProxy";
    }

    /**
     * A missing activity aborts everything. Otherwise an empty or null URL only skips openURL, and
     * the conference is still finished when the activity is a ZmLifecycleActivity.
     */
    private void openExternalUrl(@Nullable String url) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ZmStringUtils.isEmptyOrNull(url)) {
            ZmIntentUtils.openURL(activity, url, true);
        }

        if (activity instanceof ZmLifecycleActivity) {
            ConfPlatformUtil.finishConf((ZmLifecycleActivity) activity);
        }
    }

    /**
     * suspendSuccessObserver is a field set at construction, so it is already assigned here
     * although it is declared further down; its wrapper is registered with liveDataManager
     * alongside the live data.
     */
    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("attach");
            return;
        }
        ZmMutableLiveData liveData = viewModel.getConfLiveDataMgr().getUICmdLiveData(ZmConfUICmdType.SUSPEND_MEETING_RECEIVED);
        if (liveData != null) {
            liveDataManager.add(liveData, liveData.addObserver(suspendSuccessObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }
    }

    /**
     * Acts only when MeetingStateUtils.hasShareBarrier accepts the value; other barrier changes do
     * nothing here. Active sharing is stopped only if it is not already blocked. Then the control
     * model refreshes, a TIP_UNABLE_TO_SHARE tip is shown with 3000L as its duration argument, and
     * the same text is announced when spoken feedback is on.
     */
    private void handleBarrierChanged(long barrier) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (MeetingStateUtils.hasShareBarrier(barrier)) {
            if (ShareConfigManager.getInstance().isSharing() && !MeetingUtils.isShareBlocked()) {
                ConfActivityHelper.stopShare((Context) activity);
            }
            // The model stored under PipViewModel's class name must be a PipControlModel for this
            // cast to succeed; a null result is reported, and the tip is still shown.
            PipControlModel confPipVideoModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(activity, PipViewModel.class.getName());
            if (confPipVideoModel != null) {
                confPipVideoModel.updateBarrierChange();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("updateBarrierChange");
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            TipMessageType tipMessageType = TipMessageType.TIP_UNABLE_TO_SHARE;
            TipDialogHelper.showTip(fragmentManager, tipMessageType.name(), null,
                    activity.getString(R.string.zm_unable_to_share_in_meeting_msg_93170), 3000L);
            // Announced on the decor view so screen-reader users hear the message the tip
            // displays.
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(
                        activity.getWindow().getDecorView(),
                        activity.getString(R.string.zm_unable_to_share_in_meeting_msg_93170));
            }
        }
    }

    /**
     * The success toast appears only when hiding; with no activity the method returns early and
     * the superclass handler does not run either.
     */
    @Override
    public void onAvatarPermissionChanged(boolean bHide) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (bHide) {
            ZMToast.show(activity, activity.getString(R.string.zm_lbl_hide_profile_picture_success_toast_200528), Toast.LENGTH_LONG);
        }
        super.onAvatarPermissionChanged(bHide);
    }

    //suspendSuccess
    public Observer<Boolean> suspendSuccessObserver = new Observer<Boolean>() {
        // Shows the suspend-success toast for any non-null Boolean, true or false; only a null
        // value or a missing activity is reported and skipped.
        @Override
        public void onChanged(@Nullable Boolean suspendSuccess) {
            Activity activity = getActivity();
            if (suspendSuccess == null || activity == null) {
                ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                return;
            }
            ZMToast.show(activity, activity.getString(R.string.zm_lbl_suspend_success_toast_200528), Toast.LENGTH_LONG);
        }
    };
}
