package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataMgr;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The meeting screen's view model that holds its live data: the events the engine reports (see
 * ConfStateDispatcher) and the requests the screen's parts make of each other.
 */
public class ZmBaseConfViewModel extends ZmBaseViewModel {
    private final ZmConfLiveDataMgr confLiveDataMgr = new ZmConfLiveDataMgr();

    @Override
    public String getTag() {
        return "ZmBaseConfViewModel";
    }

    public ZmConfLiveDataMgr getConfLiveDataMgr() {
        return confLiveDataMgr;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        confLiveDataMgr.clear();
    }
}
