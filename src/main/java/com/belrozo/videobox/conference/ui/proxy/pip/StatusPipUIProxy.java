/*
 * Handles meeting status events for the picture-in-picture screen and routes each to a view model,
 * a dialog helper or an activity action. attach first requires the base meeting view model. It
 * then wires two observers, held as fields, straight to that model's live data. After that it
 * calls helper methods that register the rest through LiveDataBinder, and initConfLiveData comes
 * last. Event handling covers several cases. Audio selection is delayed through a handler.
 * Ask-to-leave runs a callback, may finish the activity and may launch a new meeting intent. Leave
 * errors show an error, and meeting failures and name changes go to the state and user models.
 * release clears pending handler work.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import android.os.Handler;
import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.conference.model.data.BackstageEventData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfGrStateManager;
import com.belrozo.videobox.conference.ui.proxy.ConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfUserModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipHostModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipStateModel;
import com.belrozo.videobox.utils.meeting.ConfLauncher;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.proguard.AskToLeaveCallback;
import us.zoom.proguard.AskToLeaveInfo;
import us.zoom.proguard.ConfPlatformUtil;
import us.zoom.proguard.LeaveErrorInfo;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.ZmLifecycleActivity;

public class StatusPipUIProxy extends ConfUIProxy {
    /**
     * Used only for the delayed audio selection requests. release empties it.
     */
    public Handler handler = new Handler();

    private void observeAudioSelection(ZMActivity zmActivity) {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<ZmConfLiveDataType, Observer>();
        // Any non-null value, true or false, queues a request 500 ms later. Earlier requests are
        // not removed, so two events within the delay cause two showAudioSelection calls.
        hashMap.put(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean == null) {
                            ZmExceptionDumpUtils.throwNullPointException("CMD_AUTO_SHOW_AUDIO_SELECTION_DLG");
                            return;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The model is looked up when the delayed run happens, not when
                                // the event arrives.
                                ConfPipAudioModel model = (ConfPipAudioModel) ConfViewModelProvider.getInstance()
                                        .getViewModel(StatusPipUIProxy.this.getActivity(), ConfPipViewModel.class.getName());
                                if (model != null) {
                                    model.showAudioSelection();
                                }
                            }
                        }, 500);
                    }
                });
        LiveDataBinder.addConfLiveDataObservers(zmActivity, zmActivity, hashMap);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    @Override
    public void attach(ZMActivity zmActivity) {
        super.attach(zmActivity);
        // When no base view model exists this reports and returns, so none of the observers below,
        // including those from the helper methods, get registered.
        ZmBaseConfViewModel confStatusModel = ConfViewModelProvider.getInstance()
                .getConfViewModel(zmActivity);

        if (confStatusModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("attach");
            return;
        }
        // The live data for meeting command id 144 gets the field observer directly. The result of
        // addObserver is passed to trackObserver together with that live data.
        ZmMutableLiveData<Boolean> avatarPermissionChangedLiveData = confStatusModel.getConfLiveDataMgr().getConfCmdLiveData(144);
        if (avatarPermissionChangedLiveData != null) {
            LiveDataBinder.trackObserver(avatarPermissionChangedLiveData, avatarPermissionChangedLiveData.addObserver(this.avatarPermissionObserver));
        } else {
            // A missing live data is reported but does not stop attach; registration goes on with
            // the next observer.
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }
        ZmMutableLiveData<AskToLeaveInfo> askToLeaveInfoLiveData = confStatusModel.getConfLiveDataMgr().getLeaveLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE);
        if (askToLeaveInfoLiveData != null) {
            LiveDataBinder.trackObserver(askToLeaveInfoLiveData, askToLeaveInfoLiveData.addObserver(this.askToLeaveObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }
        this.observeAudioSelection(zmActivity);
        this.observeLeaveWithError(zmActivity);
        this.observeBeginJoinLeave(zmActivity);
        this.observeUserNameChanged(zmActivity);

        // Called last and public, so a subclass can override it to change which meeting commands
        // are observed.
        this.initConfLiveData(zmActivity);

    }

    /**
     * The enable flag is only logged by name. ConfViewModel.onAvatarPermissionChanged takes no
     * argument. Nothing happens without an attached activity, and a missing view model is
     * reported.
     */
    public void onAvatarPermissionChanged(boolean enable) {
        ZMLog.i(getLogTag(), "sinkAvatarPermissionChanged");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
        if (viewModel != null) {
            viewModel.onAvatarPermissionChanged();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("sinkAvatarPermissionChanged");
        }

    }

    public Observer<AskToLeaveInfo> askToLeaveObserver = new Observer<AskToLeaveInfo>() {
        @Override
        public void onChanged(AskToLeaveInfo params) {
            // Logging happens before the null check, so null values are logged too.
            ZMLog.i(getLogTag(), "ZmPTAskToLeaveInfo");
            if (params == null) {
                ZmExceptionDumpUtils.throwNullPointException("ZmPTAskToLeaveInfo");
                return;
            }
            StatusPipUIProxy.this.processAskToLeave(params);
        }
    };

    /**
     * The steps run in a fixed order: the callback runs first, then the activity may finish, then
     * the meeting intent is launched. Each step is skipped when its part of the info is absent.
     * The launch still uses the activity reference taken before finish.
     */
    private void processAskToLeave(AskToLeaveInfo params) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AskToLeaveCallback onReturn = params.getCallback();
        if (onReturn != null) {
            onReturn.execute(activity);
        }

        // finish(true) is only reachable when the activity is a ZmLifecycleActivity. Other
        // activities skip this step but still run the launch below.
        if (params.isFinishActivity() && activity instanceof ZmLifecycleActivity) {
            ((ZmLifecycleActivity) activity).finish(true);
        }

        ZMConfIntentWrapper confIntentWrapper = params.getConfIntent();
        if (confIntentWrapper != null) {
            ConfLauncher.launch(activity, confIntentWrapper);
        }
    }
    public Observer<Boolean> avatarPermissionObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean params) {
            if (params==null){
                ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                return;
            }

            // Unboxing happens only after the null check, so a null value cannot raise an
            // exception here.
            StatusPipUIProxy.this.onAvatarPermissionChanged(params.booleanValue());
        }
    };
    @Override
    public String getLogTag() {
        return "ZmConfStatusPipUIProxy";
    }

    public void initConfLiveData(ZMActivity zmActivity) {
        SparseArray<Observer> hashMap = new SparseArray<>();
        // Meeting command id 2 carries a Long that is unboxed and passed to onConfFail. A null
        // value or a missing state model is reported instead.
        hashMap.put(2, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                if (aLong == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_FAIL");
                    return;
                }
                ConfPipStateModel model = (ConfPipStateModel) ConfViewModelProvider.getInstance()
                        .getViewModel(StatusPipUIProxy.this.getActivity(), ConfStateModel.class.getName());
                if (model == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_FAIL");
                } else {
                    model.onConfFail(aLong.longValue());
                }
            }
        });
        LiveDataBinder.addConfCmdObservers(zmActivity, zmActivity, hashMap);
    }

    /**
     * There is no null check and the payload is ignored. Every backstage begin-join-leave event
     * calls updateState(false, false).
     */
    public void observeBeginJoinLeave(ZMActivity zmActivity) {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<ZmConfUICmdType, Observer>();
        hashMap.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE,
                new Observer<BackstageEventData>() {

                    @Override
                    public void onChanged(BackstageEventData backstageEventData) {
                        ConfGrStateManager.getInstance().updateState(false, false);
                    }
                });
        LiveDataBinder.addConfUICmdObservers(zmActivity, zmActivity, hashMap);
    }

    public void observeLeaveWithError(ZMActivity zmActivity) {
        HashMap<LeaveLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE,
                new Observer<LeaveErrorInfo>() {

                    @Override
                    public void onChanged(LeaveErrorInfo errorInfo) {
                        if (errorInfo == null) {
                            ZmExceptionDumpUtils.throwNullPointException("LEAVE_WITH_ERROR_CODE");
                            return;
                        }

                        ZMActivity activity = StatusPipUIProxy.this.getActivity();
                        // instanceof is false for null, so a detached activity also falls through
                        // to the ClassCastException. That exception is thrown out of the observer
                        // rather than reported through ZmExceptionDumpUtils.
                        if (activity instanceof ZmLifecycleActivity) {
                            ConfPlatformUtil.showLeaveError((ZmLifecycleActivity) activity, errorInfo.getErrorCode(), errorInfo.getErrorDetail());
                        } else {
                            throw  new ClassCastException("LEAVE_WITH_ERROR_CODE");
                        }

                    }
                });
        LiveDataBinder.addObservers(zmActivity, zmActivity, hashMap);
    }

    public void observeUserNameChanged(ZMActivity zmActivity) {
        SparseArray<Observer> hashMap = new SparseArray<>();
        // Registered through the audio command channel under id 46, with a RaiseHandData payload.
        // A null payload is reported, and a missing model drops the event silently.
        hashMap.put(46, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData raiseHandData) {
                if (raiseHandData == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_NAME_CHANGED");
                    return;
                }
                ConfPipHostModel model = (ConfPipHostModel) ConfViewModelProvider.getInstance()
                        .getViewModel(StatusPipUIProxy.this.getActivity(), ConfUserModel.class.getName());
                if (model != null) {
                    model.onUserNameChanged(raiseHandData);
                }
            }
        });
        LiveDataBinder.addAudioCmdObservers(zmActivity, zmActivity, hashMap);
    }


}
