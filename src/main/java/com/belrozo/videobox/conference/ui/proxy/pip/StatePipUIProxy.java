/*
 * Handles meeting state changes for the picture-in-picture screen. attach registers a silent mode
 * observer, then a leave-call observer. A silent mode change only notifies the state model. A
 * leave event runs a fixed sequence. First, integration is told the call ended or was left. Next,
 * tips are dismissed if asked. Last, at most one ending notice is shown, or a breakout session
 * leave is handed to its model.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.conference.ui.proxy.ConfUIProxy;
import com.belrozo.videobox.conference.ui.tip.ConfTipDismissHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfBOModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipStateModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ConfPlatformUtil;
import us.zoom.proguard.LeaveCallInfo;
import us.zoom.proguard.ZmLifecycleActivity;

public class StatePipUIProxy extends ConfUIProxy {

    private void observeSilentMode(ZMActivity zmActivity) {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        // This observer has no null check. Any change, including a null value, calls
        // onSilentModeChanged, and the value itself is never passed on.
        hashMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(Boolean aBoolean) {
                        ConfPipStateModel model = (ConfPipStateModel) ConfViewModelProvider.getInstance()
                                .getViewModel(StatePipUIProxy.this.getActivity(), ConfStateModel.class.getName());
                        if (model != null) {
                            model.onSilentModeChanged();
                        }
                    }
                });
        LiveDataBinder.addConfLiveDataObservers(zmActivity, zmActivity, hashMap);
    }
    @Override
    public void attach(ZMActivity zmActivity) {
        super.attach(zmActivity);
        this.observeSilentMode(zmActivity);
        this.observeLeaveCall(zmActivity);
    }

    @Override
    public String getLogTag() {
        return "ZmConfStatePipUIProxy";
    }

    /** Where a subclass observes more of the meeting's live data; the PiP screen observes none. */
    public void initConfLiveData(ZMActivity zmActivity) {
    }

    /**
     * Registered through the generic addObservers with leave live data types. Unlike most
     * observers here, a null LeaveCallInfo is ignored silently without a report.
     */
    public void observeLeaveCall(ZMActivity zmActivity) {
        HashMap<LeaveLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(LeaveLiveDataType.LEAVE_CALL_WITH_INFO,
                new Observer<LeaveCallInfo>() {

                    @Override
                    public void onChanged(LeaveCallInfo params) {
                        if (params == null) {
                            return;
                        }
                        StatePipUIProxy.this.processLeaveInfo(params);
                    }
                });
        LiveDataBinder.addObservers(zmActivity, zmActivity, hashMap);
    }

    private void processLeaveInfo(LeaveCallInfo params) {
        FragmentActivity activity = getActivity();
        // The activity must be a ZmLifecycleActivity. Otherwise the method returns before any
        // notification, including the integration callbacks.
        if (!(activity instanceof ZmLifecycleActivity)) {
            return;
        }
        ZmLifecycleActivity zmActivity = (ZmLifecycleActivity) activity;

        // End is checked before leave, so when both flags are set only notifyCallEnd is called.
        if (params.isCallEnd()) {
            IntegrationActivity.notifyCallEnd(activity, params.getCallInfo());
        } else if (params.isCallLeave()) {
            IntegrationActivity.notifyCallLeave(activity, params.getCallInfo());
        }

        if (params.isDismissTips()) {
            ConfTipDismissHelper.dismissAllTips(activity.getSupportFragmentManager());
        }

        // Only the first matching reason in this chain is shown. Example: with isRemoved and
        // isExpired both true, only showRemoved runs.
        if (params.isEndedByHost()) {
            ConfPlatformUtil.showEndedByHost(zmActivity);
        } else if (params.isRemoved()) {
            ConfPlatformUtil.showRemoved(zmActivity);
        } else if (params.isExpired()) {
            ConfPlatformUtil.showExpired(zmActivity);
        } else if (params.isWebinarEnded()) {
            ConfPlatformUtil.showWebinarEnded(zmActivity);
        } else if (params.isBoEnded()) {
            ConfPlatformUtil.showBoEnded(zmActivity);
        } else if (params.getBoInfo() != null) {
            ConfBOModel model = (ConfBOModel) ConfViewModelProvider.getInstance()
                    .getViewModel(activity, ConfBOModel.class.getName());
            if (model != null) {
                model.onLeaveBo(params.getBoInfo());
            }
        }
    }


}
