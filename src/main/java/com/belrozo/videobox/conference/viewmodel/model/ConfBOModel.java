package com.belrozo.videobox.conference.viewmodel.model;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.bo.ZmBOViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.androidlib.app.ZMActivity;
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

    /** The meeting screen asks whether to ask the host for help in this client's room. */
    public void requestBOHelp() {
        ZMActivity activity = ConfViewModelProvider.getInstance().getActivityOf(this);
        if (activity != null) {
            new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(ZmBOViewModel.class).showBOHelpDialog();
        }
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
