/*
 * Shows the GR leave panel with a back-stage button and a leave button. The back-stage button
 * appears only when GRMgr.canIJoinViaEntrance is true, and clicking it calls GRMgr.joinGR. The
 * leave button goes to LeaveViewModel as a normal leave. After either click, the conference
 * LEAVE_TIP_DISMISS live data is set to true.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

public class GrLeaveContainer extends LeaveContainer implements View.OnClickListener {

    public Button leaveMeetingButton;
    public Button backStageButton;

    @Override
    public void bindViews(ViewGroup parent) {
        super.bindViews(parent);
        rootView = parent.findViewById(R.id.leaveGrContainer);
        leaveMeetingButton = parent.findViewById(R.id.btnGRLeaveMeeting);
        backStageButton = parent.findViewById(R.id.btnBackStage);
        // The layout must provide both ids, because neither lookup is checked before use.
        backStageButton.setOnClickListener(this);
        leaveMeetingButton.setOnClickListener(this);
        updateButtonVisibility();
    }

    @Override
    public String getContainerName() {
        return "ZmGRLeaveContainer";
    }

    @Override
    public void updateButtonVisibility() {
       if (GRMgr.getInstance().canIJoinViaEntrance()) {
           backStageButton.setVisibility(View.VISIBLE);
       } else {
           backStageButton.setVisibility(View.GONE);
       }
    }

    @Override
    public void onClick(View view) {
        if (view == backStageButton) {
            GRMgr.getInstance().joinGR();
        } else if (view == leaveMeetingButton) {
            LeaveViewModel leaveViewModel = getLeaveViewModel();
            if (leaveViewModel != null) {
                leaveViewModel.onLeaveButtonClick(LeaveBtnAction.NORMAL_LEAVE_MEETING_BTN);
            }
        }
        // Runs for both buttons: if the activity has a conference view model, its
        // LEAVE_TIP_DISMISS data is set to true; a null at any step skips this.
        ZMActivity zmActivity = getActivity();
        if (zmActivity != null) {
            ZmBaseConfViewModel zmBaseConfViewModel = ConfViewModelProvider.getInstance().getConfViewModel(zmActivity);
            ZmMutableLiveData<Boolean> leaveTipsData = zmBaseConfViewModel == null ? null
                    : zmBaseConfViewModel.getConfLiveDataMgr().getLiveData(LeaveLiveDataType.LEAVE_TIP_DISMISS);
            if (leaveTipsData != null) {
                leaveTipsData.setValue(true);
            }
        }
    }
}
