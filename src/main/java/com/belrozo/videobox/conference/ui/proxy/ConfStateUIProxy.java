/*
 * Drives the conference-state UI for the activity this proxy is attached to. attach subscribes
 * observers to the conference view model's live data for view-mode changes, the
 * STOP_PLAY_DUDU_VOICE signal and the CALL_TIME_OUT UI command, then calls initConfLiveData to add
 * leave-meeting handlers that forward to whichever leave container is active. Entering
 * CALL_CONNECTING_VIEW creates and starts one DuduVoicePlayer held in duduPlayer. A
 * STOP_PLAY_DUDU_VOICE push or release stops and clears it, and the stop observer also removes its
 * own subscription and live data. A missing view model, live data or container is passed to
 * ZmExceptionDumpUtils.throwNullPointException, and where that returns, the step is skipped.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.intent.ConfIntentType;
import com.belrozo.videobox.conference.model.intent.StringIntentData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfAudioModule;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerMgr;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.proxy.pip.StatePipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.view.DuduVoicePlayer;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.core.lifecycle.ZmObserverWrapper;
import us.zoom.proguard.ConfIntentWrapper;
import us.zoom.proguard.ConfPlatformUtil;
import us.zoom.proguard.LeaveMeetingUIInfo;
import us.zoom.proguard.LeaveMsgInfo;
import us.zoom.proguard.ZmLifecycleActivity;
import us.zoom.videomeetings.R;

public class ConfStateUIProxy extends StatePipUIProxy {
    /**
     * Non-null only while a player started by startDuduVoice is active; its null state is the
     * guard that keeps a second player from starting.
     */
    @Nullable
    public DuduVoicePlayer duduPlayer;
    /**
     * Subscription wrapper of stopPlayDuduObserver, kept in a field because that observer must
     * hand it to liveDataManager.remove to unsubscribe itself; it stays null if attach found no
     * STOP_PLAY_DUDU_VOICE live data.
     */
    @Nullable
    public ZmObserverWrapper<Boolean> stopPlayDuduSubscription;

    /**
     * 超时
     */
    public Observer<String> openUrlObserver = new Observer<String>() {

        // Starts the CALL_TIME_OUT activity as a new task carrying the pushed string, then hands
        // the same activity to ConfPlatformUtil.handleCallTimeOut; if the activity is not a
        // ZmLifecycleActivity, a ClassCastException naming it is thrown and nothing is started.
        @Override
        public void onChanged(@Nullable String url) {
            ZMActivity activity = getActivity();
            if (activity instanceof ZmLifecycleActivity) {
                new ConfIntentWrapper(Intent.FLAG_ACTIVITY_NEW_TASK, ConfIntentType.CALL_TIME_OUT,
                        new StringIntentData(url)).startActivity(activity);
                ConfPlatformUtil.handleCallTimeOut((ZmLifecycleActivity) activity);
            } else {
                throw new ClassCastException("activity=" + activity);
            }
        }
    };
    /**
     * Only CALL_CONNECTING_VIEW does anything; other modes, including null, never stop the player,
     * which is left to stopPlayDuduObserver and release.
     */
    public Observer<ZmConfViewMode> viewModeObserver = new Observer<ZmConfViewMode>() {
        @Override
        public void onChanged(@Nullable ZmConfViewMode mode) {
            if (mode == ZmConfViewMode.CALL_CONNECTING_VIEW) {
                startDuduVoice();
            }
        }
    };

    /**
     * Runs for any pushed value, even null or false: the player is stopped first, then the
     * STOP_PLAY_DUDU_VOICE subscription and live data are torn down so later pushes are not seen
     * through this subscription.
     */
    public Observer<Boolean> stopPlayDuduObserver = new Observer<Boolean>() {

        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            stopDuduVoice();
            ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(getActivity());
            if (viewModel == null) {
                ZmExceptionDumpUtils.throwNullPointException("mStopPlayDuObserver");
                return;
            }
            // Looked up with peekLiveData instead of the getLiveData used in attach; when it
            // yields null, the removal is skipped but the player has already been stopped.
            ZmMutableLiveData liveData = viewModel.getConfLiveDataMgr().peekLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
            if (liveData != null) {
                if (stopPlayDuduSubscription != null) {
                    liveDataManager.remove(liveData, stopPlayDuduSubscription);
                }
                viewModel.getConfLiveDataMgr().removeLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
            }
        }
    };

    /**
     * Each subscription is registered with liveDataManager together with its source live data.
     * super.attach runs first, and initConfLiveData runs last, so the leave observers are added
     * after the three subscriptions made here.
     */
    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("attach");
            return;
        }
        ZmMutableLiveData onConfViewModeChangedEvent = viewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED);
        if (onConfViewModeChangedEvent != null) {
            liveDataManager.add(onConfViewModeChangedEvent, onConfViewModeChangedEvent.addObserver(viewModeObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }

        ZmMutableLiveData stopPlayDuduVoiceData = viewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
        if (stopPlayDuduVoiceData != null) {
            // Stored before registering so stopPlayDuduObserver can later remove exactly this
            // wrapper.
            stopPlayDuduSubscription = stopPlayDuduVoiceData.addObserver(stopPlayDuduObserver);
            liveDataManager.add(stopPlayDuduVoiceData, stopPlayDuduSubscription);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }
        //开启通话超时跳转
        ZmMutableLiveData uiCmdData = viewModel.getConfLiveDataMgr().getUICmdLiveData(ZmConfUICmdType.CALL_TIME_OUT);
        // CALL_TIME_OUT comes from the UI-command live data, a separate lookup from the
        // ZmConfLiveDataType entries above.
        if (uiCmdData != null) {
            liveDataManager.add(uiCmdData, uiCmdData.addObserver(openUrlObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }
        initConfLiveData(activity);
    }

    /**
     * Stops the player before the superclass releases, so a player still running at release is not
     * left playing.
     */
    @Override
    public void release() {
        stopDuduVoice();
        super.release();
    }

    @Override
    public void initConfLiveData(@NonNull ZMActivity activity) {
        super.initConfLiveData(activity);
        // Raw Observer values let each key carry its own payload type: LeaveMsgInfo, Boolean or
        // LeaveMeetingUIInfo.
        HashMap<LeaveLiveDataType, Observer> liveData = new HashMap<>();
        liveData.put(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON, new Observer<LeaveMsgInfo>() {
            @Override
            public void onChanged(@Nullable LeaveMsgInfo leaveMsgInfo) {
                if (leaveMsgInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("LEAVE_TIP_HIDE_CANCEL_BUTTON");
                    return;
                }
                ZMLog.d(getLogTag(), "LEAVE_TIP_HIDE_CANCEL_BUTTON leaveMsgInfo=" + leaveMsgInfo.toString());
                // The container is looked up when the event arrives, not at registration, so
                // whichever leave container is active then receives it.
                ZmLeaveContainer container = LeaveContainerMgr.getInstance().getActiveContainer();
                if (container != null) {
                    container.hideCancelButton(leaveMsgInfo);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("LEAVE_TIP_HIDE_CANCEL_BUTTON");
                }
            }
        });

        // The Boolean payload is ignored; any push, including null, hides the leave-meeting UI.
        liveData.put(LeaveLiveDataType.LEAVE_HIDE_LEAVE_MEETING, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                ZmLeaveContainer container = LeaveContainerMgr.getInstance().getActiveContainer();
                if (container != null) {
                    container.hideLeaveMeeting();
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("LEAVE_HIDE_LEAVE_MEETING");
                }
            }
        });

        liveData.put(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI, new Observer<LeaveMeetingUIInfo>() {
            @Override
            public void onChanged(@Nullable LeaveMeetingUIInfo leaveInfo) {
                if (leaveInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_LEAVE_MEETING_UI");
                    return;
                }
                ZmLeaveContainer container = LeaveContainerMgr.getInstance().getActiveContainer();
                if (container != null) {
                    container.showLeaveMeetingUI(leaveInfo);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_LEAVE_MEETING_UI");
                }
            }
        });

        liveDataManager.addObservers(activity, activity, liveData);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return "ZmConfStateUIProxy";
    }

    /**
     * Creates a player only when none exists, so repeated CALL_CONNECTING_VIEW events do not stack
     * players; setPlayState is called only on that first start.
     */
    private void startDuduVoice() {
        if (duduPlayer == null) {
            duduPlayer = new DuduVoicePlayer(R.raw.zm_dudu, org.webrtc.voiceengine.a.a());
            duduPlayer.startPlay();
            ConfAudioModule.getInstance().setPlayState(0);
        }
    }

    /**
     * Nulling the field after stopping makes repeated stops no-ops and lets the next
     * startDuduVoice build a fresh player.
     */
    private void stopDuduVoice() {
        if (duduPlayer != null) {
            duduPlayer.stopPlay();
            duduPlayer = null;
        }
    }
}
