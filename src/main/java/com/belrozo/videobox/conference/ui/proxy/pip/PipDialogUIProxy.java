/*
 * Turns conference commands and live-data events into view-model updates and tip calls for a
 * conference activity, and undoes that wiring on release. attach registers four observer maps with
 * LiveDataBinder: conference commands keyed by int, host and user commands keyed by int, live-data
 * types, and UI commands. It also adds a resume/pause callback that starts and stops the
 * orientation listener. Most observers report a null payload through ZmExceptionDumpUtils, then
 * fetch a view model by class name from ConfViewModelProvider and call it directly or through a
 * private handler that reads session state from ConfUtil, ConfInstMgr or GRMgr. Tip output goes
 * through public onTip... hooks whose bodies are empty here, and one shared Handler carries
 * delayed and auto-start work until release clears it.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.ConfAudioManager;
import com.belrozo.videobox.conference.module.ConfAudioModule;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.proxy.ConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CameraSwitchModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;
import com.belrozo.videobox.conference.viewmodel.model.ui.TooltipConfig;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.TipDialogHelper;

import app.conf.util.ConfUtil;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ConfLifecycleCallback;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.RaiseHandData;
import us.zoom.videomeetings.R;

/**
 * Extends ConfUIProxy with UI wiring only. The private handlers below keep no state between calls;
 * each reads the current session state from singletons such as ConfUtil, ConfInstMgr and GRMgr, so
 * what they do depends on those values at the moment an observer fires.
 */
public class PipDialogUIProxy extends ConfUIProxy {

    /**
     * focus模式开启
     * focus模式关闭
     */
    private void handleVideoFocusMode(int status) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The incoming status is used as the index for ConfUtil.getVideoSessionAt and later
        // forwarded to MeetingUtils.sendFocusTip, so one number both selects the session and goes
        // out with the tip; when the lookup returns null the method ends with no tip.
        VideoSessionMgr videoObj = ConfUtil.getVideoSessionAt(status);
        if (videoObj == null) {
            return;
        }
        // Focus mode on and the local user is host or co-host: a tooltip is built and shown at
        // once through TipDialogHelper, and sendFocusTip is called. Focus mode on for anyone else:
        // only the type-1 tip hook runs. Focus mode off: the tip is hidden and the stop string
        // goes out as an activity event.
        if (videoObj.isInVideoFocusMode()) {
            if (MeetingUtils.isHostOrCoHost()) {
                TooltipConfig tooltipConfig = new TooltipConfig.Builder(TipMessageType.TIP_FOCUS_MODE_ENABLED_FOR_HOST_COHOST.name())
                        .withMessageAndAccText(activity.getString(R.string.zm_tip_focus_mode_host_cohost_start_success_271449)).build();
                TipDialogHelper.show(activity.getSupportFragmentManager(), tooltipConfig);
                MeetingUtils.sendFocusTip(status, 0, 0);
            } else {
                onTipFragmentReadyWithType(activity.getSupportFragmentManager(), 1);
            }
        } else {
            onTipFragmentHidden(activity.getSupportFragmentManager());
            onActivityEvent(activity, R.string.zm_acc_focus_mode_stop_271149);
        }
    }

    /**
     * 收到了 视频被主持人静音的通知
     */
    private void sinkUserVideoMutedByHost(RaiseHandData data) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            // A missing activity is reported as a null-pointer dump and then the method returns,
            // so no model change and no tip happen.
            ZmExceptionDumpUtils.throwNullPointException("sinkUserVideoMutedByHost");
            return;
        }
        // Only the presence of the video manager is checked; the returned object is not used
        // further in this method.
        if (ConfUtil.getVideoObj2() == null) {
            ZMLog.e(getLogTag(), "onUserVideoMutedByHost: get videoMgr failed");
            return;
        }
        // The model is fetched under the PipVideoViewModel class name but cast to
        // ConfPipUserModel, so the provider must store that type under this key or the cast
        // throws.
        ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelProvider.getInstance().getViewModel(activity, PipVideoViewModel.class.getName());
        if (pipUserModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("sinkUserVideoMutedByHost");
            return;
        }
        // The model is marked muted whoever sent the mute; only the wording of the tip depends on
        // the sender's role.
        pipUserModel.setMuted(true);
        String strTip = activity.getString(R.string.zm_msg_video_muted_by_host);
        // The sender is looked up in the conference instance named by the payload. If that user is
        // not found or is not a co-host, the host wording stays; for a co-host the co-host string
        // replaces it.
        CmmUser cmmUser = ConfInstMgr.getInstance().getConfInst(data.getConfInstType()).getUserById(data.getUserId());
        if (cmmUser != null && cmmUser.isCoHost()) {
            strTip = activity.getString(R.string.zm_msg_video_muted_by_cohost);
        }
        // Both wordings use the TIP_VIDEO_MUTED_BY_HOST tag, so any later call that targets this
        // tag reaches either variant; identity text is null and the duration is 3000L.
        onTipFragmentReadyWithTag(activity.getSupportFragmentManager(), TipMessageType.TIP_VIDEO_MUTED_BY_HOST.name(),
                null, strTip, 3000L);
    }

    private void onVideoLeaderShipModeOnOff(int status) {
        // While GRMgr reports isInGR, no tip changes are made; a status of 4 also returns before
        // any session state is read.
        if (GRMgr.getInstance().isInGR()) {
            return;
        }
        if (status == 4) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VideoSessionMgr videoObj = ConfUtil.getVideoObj2();
        if (videoObj == null) {
            return;
        }
        CmmUser me = ConfUtil.getMyself2();
        if (me == null) {
            return;
        }
        // Three cases, decided by node id. If the local user leads, the outcome depends on
        // shouldUnmuteOnLeadership. If someone else leads, or no one does, the same tag-then-clear
        // pair runs; these two branches differ only in their log line.
        if (videoObj.isLeaderofLeadMode(me.getNodeId())) {
            ZMLog.i(getLogTag(), "onVideoLeaderShipModeOnOff myself is in spotlight");
            // When shouldUnmuteOnLeadership(status) is true, the unmute tip is shown with
            // CommonConstants.TIP_DURATION; otherwise tips are cleared and onPipActivityHidden is
            // called with the current activity.
            if (MeetingUtils.shouldUnmuteOnLeadership(status)) {
                onTipFragmentReadyWithTag(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_ON.name(), null,
                        activity.getString(R.string.zm_msg_unmuted_for_leadership_on_98431), CommonConstants.TIP_DURATION);
            } else {
                onTipFragmentCleared(activity.getSupportFragmentManager());
                onPipActivityHidden(activity);
            }
        } else if (videoObj.isLeadShipMode()) {
            ZMLog.i(getLogTag(), "onVideoLeaderShipModeOnOff other is in spotlight");
            // The two-argument overload passes only the tag, with no text or duration, and a clear
            // follows at once.
            onTipFragmentReadyWithTag(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_ON.name());
            onTipFragmentCleared(activity.getSupportFragmentManager());
        } else {
            onTipFragmentReadyWithTag(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_ON.name());
            onTipFragmentCleared(activity.getSupportFragmentManager());
            ZMLog.i(getLogTag(), "onVideoLeaderShipModeOnOff no one is in spotlight");
        }
    }

    private void handleShareFocusMode() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The control model is refreshed for every caller whatever their role; only users who are
        // neither host nor co-host also reach onTipFragmentReady. The host-change, co-host
        // assign/revoke and both share-focus observers all call this method, so a role change
        // re-evaluates whether the tip applies.
        PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(activity, PipViewModel.class.getName());
        if (pipControlModel != null) {
            pipControlModel.refresh();
        }
        if (!MeetingUtils.isHostOrCoHost()) {
            onTipFragmentReady(activity.getSupportFragmentManager());
        }
    }

    private void onAudioSharingStatusChanged() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The active share manager from ConfInstMgr decides; with no active share nothing is
        // shown.
        ShareSessionMgr curActiveShareObj = ConfInstMgr.getInstance().getActiveShareMgr();
        if (curActiveShareObj == null) {
            return;
        }
        String msg = "";
        // presenterIsSharingAudio selects between the muted-started and unmuted-stopped tips. Each
        // has its own tag and a 3000L duration, so the two messages never share a tag.
        if (curActiveShareObj.presenterIsSharingAudio()) {
            msg = activity.getString(R.string.zm_msg_muted_for_sharing_audio_started);
            onTipFragmentReadyWithTag(activity.getSupportFragmentManager(), TipMessageType.TIP_MUTED_FOR_SHARING_AUDIO_STARTED.name(), null, msg, 3000L);
        } else {
            msg = activity.getString(R.string.zm_msg_unmuted_for_sharing_audio_stopped);
            onTipFragmentReadyWithTag(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_SHARING_AUDIO_STOPPED.name(), null, msg, 3000L);
        }
    }

    private void showLeadershipModeStartedTip() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VideoSessionMgr mVideoObj = ConfUtil.getVideoObj2();
        if (mVideoObj == null) {
            return;
        }
        // The name comes from the user whose id is getActiveUserID(); if that id does not resolve
        // to a user, no tip is shown.
        CmmUser user = ConfUtil.getUserById2(mVideoObj.getActiveUserID());
        if (user == null) {
            return;
        }
        // The screen name passes through ZmStringUtils.safeString before it is formatted into the
        // message.
        String msg = activity.getString(R.string.zm_msg_muted_for_leadership_mode_started, ZmStringUtils.safeString(user.getScreenName()));
        onTipFragmentReadyWithTag(activity.getSupportFragmentManager(), TipMessageType.TIP_MUTED_FOR_LEADERSHIP_MODE_STARTED.name(), null, msg, CommonConstants.TIP_DURATION);
    }

    private void handleLeadershipModeStatus() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VideoSessionMgr videoObj = ConfUtil.getVideoObj2();
        if (videoObj == null) {
            return;
        }
        // The branch is decided by isLeadShipMode at call time, not by the observer's Boolean
        // payload. The started path fetches the video manager again inside
        // showLeadershipModeStartedTip.
        if (videoObj.isLeadShipMode()) {
            showLeadershipModeStartedTip();
        } else {
            onTipFragmentReadyWithTag(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_STOPPED.name(), null,
                    activity.getString(R.string.zm_msg_unmuted_for_leadership_mode_stopped), CommonConstants.TIP_DURATION);
        }
    }

    private void syncVideoMuteState() {
        VideoSessionMgr mVideoSessionMgr = ConfUtil.getVideoObj2();
        if (mVideoSessionMgr == null) {
            return;
        }
        // Worked cases: video not started, needTurnOnVideoWhenCanResend true and canSendVideo true
        // gives setMuted(false); video started and canSendVideo false gives setMuted(true). Not
        // started with canSendVideo false, or started with canSendVideo true, leaves the model
        // unchanged.
        boolean canSendVideo = MeetingUtils.canSendVideo(0);
        ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                PipVideoViewModel.class.getName());
        if (pipUserModel == null) {
            return;
        }
        if (!mVideoSessionMgr.isVideoStarted() && mVideoSessionMgr.needTurnOnVideoWhenCanResend() && canSendVideo) {
            pipUserModel.setMuted(false);
        } else if (mVideoSessionMgr.isVideoStarted() && !canSendVideo) {
            pipUserModel.setMuted(true);
        }
    }

    private void refreshVideoLayout() {
        // Shared by the leadership on/off and follow-host-order observers; nothing happens when
        // the provider returns no ConfViewModel.
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        confViewModel.refreshConfView();
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that creates this
     * proxy. It runs the 1000 ms delayed expand step and is handed to startAutoStart; release
     * removes everything still queued on it.
     */
    public Handler handler = new Handler();

    /**
     * Both callbacks fetch CameraSwitchModel on every event and do nothing when it is absent.
     * addDisplayListener registers this instance on resume and removeDisplayListener removes it on
     * pause, so it is registered only between those two lifecycle points.
     */
    public CommonStatusMgr.OrientationChangedListener displayListener = new CommonStatusMgr.OrientationChangedListener() {
        @Override
        public void onDisplayChanged() {
            CameraSwitchModel videoInputModel = (CameraSwitchModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                    CameraSwitchModel.class.getName());
            if (videoInputModel == null) {
                return;
            }
            videoInputModel.refreshDisplay();

        }

        @Override
        public void onOrientationChanged(int orientation) {
            CameraSwitchModel videoInputModel = (CameraSwitchModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                    CameraSwitchModel.class.getName());
            if (videoInputModel == null) {
                return;
            }
            // The orientation value is forwarded unchanged to the camera model.
            videoInputModel.updateOrientation(orientation);
        }
    };

    @Override
    public void release() {
        // First undoes the VideoStatusMgr registration made by addUIListeners.
        // removeCallbacksAndMessages(null) then drops every pending runnable and message on the
        // handler, including a delayed expand step that has not run yet.
        removeUIListeners2();
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    /**
     * The private handlers send every tip request through these public hooks; their bodies are
     * empty in this class, so those calls change nothing unless a subclass overrides them.
     */
    public void onTipFragmentCleared(FragmentManager fragmentManager) {

    }

    public void onTipFragmentReady(FragmentManager fragmentManager) {

    }

    public void onTipFragmentReadyWithType(FragmentManager fragmentManager, int type) {
    }

    public void onActivityEvent(ZMActivity activity, int event) {

    }

    public void onPipActivityHidden(ZMActivity activity) {

    }

    public void onTipFragmentReadyWithTag(FragmentManager fragmentManager, String tag) {

    }

    public void onTipFragmentHidden(FragmentManager supportFragmentManager) {

    }

    /**
     * Five-argument form: tag, identity text (every caller here passes null), message, and a
     * duration of either 3000L or CommonConstants.TIP_DURATION.
     */
    public void onTipFragmentReadyWithTag(FragmentManager mgr, String tag, String identityText,
                                          String msg, long duration) {

    }

    @Override
    public void attach(ZMActivity activity) {
        // Order: super.attach runs first, then addUIListeners, which reads getActivity() and stops
        // on null. The four observer maps are bound to the activity next. The display listener is
        // not added here; it is added in the resume callback so that pause can remove it.
        super.attach(activity);
        addUIListeners();
        registerHostCmdListeners(activity);
        registerCmdListeners(activity);
        registerLiveDataListeners(activity);
        registerUICmdListeners(activity);
        // Ties addDisplayListener to onResume and removeDisplayListener to onPause, so each resume
        // also calls onAttached on the ConfViewModel again.
        ConfActivityHelper.addConfStateCallback(activity, new ConfLifecycleCallback() {
            @Override
            public void onResume() {
                addDisplayListener();
            }

            @Override
            public void onPause() {
                removeDisplayListener();
            }
        });
    }

    public void registerCmdListeners(ZMActivity activity) {
        // Keys are int command ids for LiveDataBinder.addConfCmdObservers.
        // registerHostCmdListeners builds a separate SparseArray for a different binder, so key 7
        // here and key 7 there do not collide.
        SparseArray<Observer> liveDataObserverSparseArray = new SparseArray<>();
        // The observers for keys 148, 146 and 147 all end in updateVideoLayout and use their Long
        // payload only for the null check; unlike the other two, 148 does not check the activity
        // first.
        liveDataObserverSparseArray.put(148, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                if (aLong == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_ATTENDEE_VIDEO_CONTROL_MODE_CHANGED");
                    return;
                }
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        ConfViewModel.class.getName());
                if (confViewModel == null) {
                    return;
                }
                confViewModel.updateVideoLayout();
            }
        });
        liveDataObserverSparseArray.put(146, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                ZMActivity zmActivity = getActivity();
                if (aLong == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_MODE_CHANGED");
                    return;
                }
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        ConfViewModel.class.getName());
                if (confViewModel == null) {
                    return;
                }
                confViewModel.updateVideoLayout();
            }
        });
        liveDataObserverSparseArray.put(147, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                ZMActivity zmActivity = getActivity();
                if (aLong == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_FLAG_CHANGED");
                    return;
                }
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        ConfViewModel.class.getName());
                if (confViewModel == null) {
                    return;
                }
                confViewModel.updateVideoLayout();
            }
        });
        liveDataObserverSparseArray.put(7, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                ZMActivity activity = getActivity();
                if (aLong == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_AUTOSTART");
                    return;
                }
                ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                        PipVideoViewModel.class.getName());
                if (pipUserModel == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_AUTOSTART");
                    return;
                }
                // Passes the proxy's shared handler, which release clears.
                pipUserModel.startAutoStart(handler);
            }
        });

        liveDataObserverSparseArray.put(21, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_LEADERSHIPMODE_STATUS_CHANGED");
                    return;
                }
                // The Boolean payload is used only for the null check; handleLeadershipModeStatus
                // reads the mode itself.
                handleLeadershipModeStatus();
            }
        });
        liveDataObserverSparseArray.put(22, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_LEADERSHIPMODE_ONOFF");
                    return;
                }
                // refreshVideoLayout runs even when onVideoLeaderShipModeOnOff returned early, for
                // example on status 4 or while isInGR is true.
                onVideoLeaderShipModeOnOff(integer);
                refreshVideoLayout();
            }
        });
        liveDataObserverSparseArray.put(171, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_SEND_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                // The send-privilege change only re-syncs the local mute state.
                syncVideoMuteState();
            }
        });

        liveDataObserverSparseArray.put(172, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_RECV_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        ConfViewModel.class.getName());
                if (confViewModel == null) {
                    return;
                }
                // The receive-privilege change only updates privileges on ConfViewModel and leaves
                // the mute state alone.
                confViewModel.updateVideoPrivilege();
            }
        });

        liveDataObserverSparseArray.put(173, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_SEND_RECV_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                // The combined key does both in order: the mute sync, then the privilege update.
                // If the PIP user model is missing, the sync returns early but the privilege
                // update still runs.
                syncVideoMuteState();
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        ConfViewModel.class.getName());
                if (confViewModel == null) {
                    return;
                }
                confViewModel.updateVideoPrivilege();
            }
        });


        liveDataObserverSparseArray.put(149, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_FOLLOW_HOST_VIDEO_ORDER");
                    return;
                }
                // The payload is used only for the null check; any value relayouts the view.
                refreshVideoLayout();
            }
        });

        liveDataObserverSparseArray.put(20, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_SHAREING_STATUS_CHANGED");
                    return;
                }
                // The payload is used only for the null check; the active share manager decides
                // the tip.
                onAudioSharingStatusChanged();
            }
        });

        liveDataObserverSparseArray.put(204, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                // The Integer payload is forwarded to handleVideoFocusMode, which uses it as the
                // video session index.
                handleVideoFocusMode(status);
            }
        });

        liveDataObserverSparseArray.put(216, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_SHARE_FOCUS_MODE_CHANGED");
                    return;
                }
                // Keys 216 and 217 both call handleShareFocusMode, so their payloads matter only
                // for the null check.
                handleShareFocusMode();
            }
        });

        liveDataObserverSparseArray.put(217, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_SHARE_FOCUS_WHITELIST_CHANGED");
                    return;
                }
                handleShareFocusMode();
            }
        });

        // Binding happens once, after all puts; an observer added to the array after this line
        // would never be bound.
        LiveDataBinder.addConfCmdObservers(activity, activity, liveDataObserverSparseArray);

    }

    public void registerLiveDataListeners(ZMActivity activity) {
        // A map keyed by ZmConfLiveDataType. The ON_USER_UI_EVENTS observer does not null-check
        // its ConfViewOptions payload and never reads it.
        HashMap<ZmConfLiveDataType, Observer> liveDataObserverSparseArray = new HashMap<>();
        liveDataObserverSparseArray.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewOptions>() {
            @Override
            public void onChanged(ConfViewOptions integer) {
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        ConfViewModel.class.getName());
                if (confViewModel == null) {
                    return;
                }
                confViewModel.onUserUiEvents();
            }
        });
        liveDataObserverSparseArray.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeInfo>() {
            @Override
            public void onChanged(HostChangeInfo hostChangeInfo) {
                if (hostChangeInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("HOST_CHANGE");
                    return;
                }
                // onHostChanged is called only when isHostChanged is true; any other
                // HostChangeInfo is ignored after the null check.
                if (hostChangeInfo.isHostChanged()) {
                    ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                            ConfViewModel.class.getName());
                    if (viewModel == null) {
                        return;
                    }
                    viewModel.onHostChanged();
                }
            }
        });
        // Binds this map through addConfLiveDataObservers, a separate binder from the command
        // maps.
        LiveDataBinder.addConfLiveDataObservers(activity, activity, liveDataObserverSparseArray);
    }

    public void addUIListeners() {
        ZMActivity activity = getActivity();
        // Registers the singleton VideoStatusMgr activity listener. removeUIListeners2 undoes this
        // only when the paired activity is not found, so the registration can outlive this proxy.
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("addUIListeners");
            return;
        }
        VideoStatusMgr.getInstance().registerActivityListener();
    }

    public void registerUICmdListeners(ZMActivity activity) {
        // A map keyed by ZmConfUICmdType; the audio-source observer ignores its Boolean payload.
        HashMap<ZmConfUICmdType, Observer> liveDataObserverSparseArray = new HashMap<>();
        liveDataObserverSparseArray.put(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        ConfViewModel.class.getName());
                if (confViewModel == null) {
                    return;
                }
                confViewModel.onAudioSourceChanged();
            }
        });
        // Matches the conference-command observer under key 7: both call startAutoStart with the
        // shared handler. Here the model is looked up with the null-checked local activity.
        liveDataObserverSparseArray.put(ZmConfUICmdType.VIDEO_AUTOSTART, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean startVideo) {
                ZMActivity zmActivity = getActivity();
                if (startVideo == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_AUTOSTART");
                    return;
                }
                ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelProvider.getInstance().getViewModel(zmActivity,
                        PipVideoViewModel.class.getName());
                if (pipUserModel == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_AUTOSTART");
                    return;
                }
                pipUserModel.startAutoStart(handler);
            }
        });
        LiveDataBinder.addConfUICmdObservers(activity, activity, liveDataObserverSparseArray);
    }

    public void registerHostCmdListeners(ZMActivity activity) {
        // Host and user events arrive with a RaiseHandData payload, and this map is bound through
        // addAudioCmdObservers.
        SparseArray<Observer> liveDataObserverSparseArray = new SparseArray<>();
        // host 发生了变化
        liveDataObserverSparseArray.put(1, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_HOST_CHANGED");
                    return;
                }
                handleShareFocusMode();
            }
        });
        // cohost 发生了变化
        liveDataObserverSparseArray.put(51, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_REVOKECOHOST");
                    return;
                }
                // MeetingUtils.isCoHostChange filters the payload, so share-focus handling runs
                // only for changes it accepts; other revoke events are dropped.
                if (MeetingUtils.isCoHostChange(data)) {
                    handleShareFocusMode();
                }
            }
        });
        // cohost 发生了变化
        liveDataObserverSparseArray.put(50, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                if (MeetingUtils.isCoHostChange(data)) {
                    handleShareFocusMode();
                }
            }
        });
        // 本人被 主持人 禁止发送视频
        liveDataObserverSparseArray.put(25, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_MUTEBYHOST");
                    return;
                }
                sinkUserVideoMutedByHost(data);
            }
        });
        // 说话的视频
        liveDataObserverSparseArray.put(19, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_TALKING_VIDEO");
                    return;
                }
                ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        PipVideoViewModel.class.getName());
                if (pipUserModel == null) {
                    return;
                }
                // The talking-video payload is forwarded unchanged to the PIP user model.
                pipUserModel.onTalkingVideo(data);
            }
        });
        // 改变视角
        liveDataObserverSparseArray.put(7, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_ACTIVE_VIDEO_FOR_DECK");
                    return;
                }
                ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        PipVideoViewModel.class.getName());
                if (pipUserModel == null) {
                    return;
                }
                // Only when the payload is not the model's active deck is the expand step
                // scheduled 1000 ms later. ConfViewModel is fetched again when the step runs, so a
                // model removed in the meantime just makes the step return.
                if (!pipUserModel.isActiveDeck(data)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                                    ConfViewModel.class.getName());
                            if (viewModel == null) {
                                return;
                            }
                            // activity is the method parameter captured at registration, not
                            // getActivity() at run time. Example: registered from a
                            // ZmConfPipActivity, setExpanded(true) is called, and if it returns
                            // false, auto-hide is turned off.
                            if (!viewModel.getViewOptions().setExpanded(activity instanceof ZmConfPipActivity)) {
                                viewModel.setAutoHide(false);
                            }
                        }
                    }, 1000);
                }
            }
        });
        // 改变说话的人
        liveDataObserverSparseArray.put(11, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_ACTIVE_VIDEO");
                    return;
                }
                ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        PipVideoViewModel.class.getName());
                if (pipUserModel == null) {
                    return;
                }
                // The active-video payload is forwarded unchanged to the PIP user model.
                pipUserModel.onActiveVideo(data);
            }
        });
        // Binds this map through addAudioCmdObservers even though its keys are host and user
        // events.
        LiveDataBinder.addAudioCmdObservers(activity, activity, liveDataObserverSparseArray);
    }

    public void removeDisplayListener() {
        // Removes the same listener instance that addDisplayListener registered; displayListener
        // is assigned once per proxy, so add and remove always refer to one object.
        CommonStatusMgr.getInstance().stopListenerOrientationChange(displayListener);
    }

    public void addDisplayListener() {
        ZMActivity activity = getActivity();
        // onAttached is called on every resume, before orientation listening starts, not only on
        // the first attach.
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                ConfViewModel.class.getName());
        if (confViewModel != null) {
            confViewModel.onAttached();
        }
        CommonStatusMgr.getInstance().startListenerOrientationChange(displayListener);

    }

    public void removeUIListeners2() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("removeUIListeners");
            return;
        }
        // Wi-Fi polling, network-state listening and the audio module listener are stopped only
        // while ConfAudioManager reports conference audio.
        if (ConfAudioManager.getInstance().isInConfAudio()) {
            CommonStatusMgr.getInstance().stopWifiSignalPolling();
            CommonStatusMgr.getInstance().stopListenNetworkState(activity);
            ConfAudioModule.getInstance().unregisterActivityListener(activity);
        }
        // Looks up the paired activity: a ZmConfPipActivity looks for the class from
        // getConfActivityClass() (the main meeting screen), and any other activity looks for ZmConfPipActivity.
        Activity mainActivity = ZmActivityLifecycleMgr.getInstance().getActivity(activity instanceof ZmConfPipActivity ? ConfActivityHelper.getConfActivityClass().getName() : ZmConfPipActivity.class.getName());
        ZMLog.d(getLogTag(), ConfUtil.concatActivity("removeUIListeners() called activity 1", mainActivity));
        // A null result means the paired screen is not alive, so the shared VideoStatusMgr
        // listener is unregistered; otherwise it stays in place for that screen.
        if (mainActivity == null) {
            VideoStatusMgr.getInstance().unregisterActivityListener();
        }
    }

    @Override
    public String getLogTag() {
        // Every ZMLog call in this class uses this tag.
        return "ZmConfDialogUIProxy";
    }
}
