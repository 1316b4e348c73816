package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * Breakout rooms as the meeting screen shows them: asking the host for help in a room, and
 * having the toolbar's breakout buttons follow the rooms' state.
 */
public class ConfBOModel extends ZmBaseViewModel {
    private final ZmBaseConfViewModel confViewModel;

    public ConfBOModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "ConfBOModel";
    }

    public void requestBOHelp() {
        ZmBOMgr.getInstance().askForBOHelp();
    }

    /** This client leaves its breakout room (named boInfo) for the main meeting. */
    public void onLeaveBo(String boInfo) {
        ZmBOMgr.getInstance().leaveBO();
        refreshBOStatus();
    }

    public void refreshBOStatus() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.UPDATE_BO_BUTTON).setValue(true);
    }
}
