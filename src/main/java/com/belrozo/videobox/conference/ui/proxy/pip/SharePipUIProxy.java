/*
 * Relays screen share events to the picture-in-picture control model. On attach it registers two
 * share live data observers in one call. Each observer looks up the model when its event arrives
 * and calls one method on it. A null value or a missing model is reported through
 * ZmExceptionDumpUtils.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.ui.proxy.ConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class SharePipUIProxy extends ConfUIProxy {

    private void observeShareLiveData(ZMActivity zmActivity) {
        // Observers keyed by share live data type are collected here and registered together at
        // the end.
        HashMap<ZmShareLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmShareLiveDataType.ON_SHARE_ACTIVE_USER,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean params) {
                        // A null value returns before the model lookup, so the model is never
                        // called for it.
                        if (params == null) {
                            ZmExceptionDumpUtils.throwNullPointException("ON_SHARE_ACTIVE_USER");
                            return;
                        }
                        // The view model is fetched for each event rather than cached, using the
                        // activity attached at that moment.
                        PipControlModel model = (PipControlModel) ConfViewModelProvider.getInstance()
                                .getViewModel(SharePipUIProxy.this.getActivity(), PipViewModel.class.getName());
                        if (model != null) {
                            model.onShareActiveUserChanged();
                        } else {
                            // Unlike the null-value case this path has no return, but since it is
                            // the last statement the observer ends here anyway.
                            ZmExceptionDumpUtils.throwNullPointException("ON_SHARE_ACTIVE_USER");
                        }
                    }
                });
        hashMap.put(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO_UI,
                new Observer<Long>() {
                    @Override
                    public void onChanged(Long aLong) {
                        // The Long payload is only checked for null. startViewPureComputerAudio
                        // receives no value from it.
                        if (aLong == null) {
                            ZmExceptionDumpUtils.throwNullPointException("START_VIEW_PURE_COMPUTER_AUDIO_UI");
                            return;
                        }
                        PipControlModel model = (PipControlModel) ConfViewModelProvider.getInstance()
                                .getViewModel(SharePipUIProxy.this.getActivity(), PipViewModel.class.getName());
                        if (model != null) {
                            model.startViewPureComputerAudio();
                        } else {
                            ZmExceptionDumpUtils.throwNullPointException("START_VIEW_PURE_COMPUTER_AUDIO_UI");
                        }
                    }
                });
        LiveDataBinder.addShareLiveDataObservers(zmActivity, zmActivity, hashMap);
    }

    @Override
    public void attach(ZMActivity zmActivity) {
        super.attach(zmActivity);
        this.observeShareLiveData(zmActivity);
    }

    @Override
    public String getLogTag() {
        return "ZmConfSharePipUIProxy";
    }
}
