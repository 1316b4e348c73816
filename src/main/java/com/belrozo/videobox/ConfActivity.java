package com.belrozo.videobox;

import android.os.Bundle;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.ConfAudioManager;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting screen: creates the meeting's view models, then shows the control layout (the top
 * bar with the meeting title and the leave button) over the meeting joined in the default
 * conference instance. The leave button shows the leave panel; once this client is out of the
 * meeting the screen closes.
 */
public class ConfActivity extends ZMActivity {
    public final MeetingTitleContainer meetingTitleContainer = new MeetingTitleContainer();
    public final ZmLeaveContainer leaveContainer = new ZmLeaveContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfViewModelProvider.getInstance().createViewModels(this);
        setContentView(R.layout.zm_conf_main);
        meetingTitleContainer.init((ViewGroup) findViewById(R.id.meetingTitle));
        meetingTitleContainer.refreshTitle(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected(), false);
        leaveContainer.init((ViewGroup) findViewById(R.id.leavePanel).getParent(), null, ZmLeaveContainer.Priority.LOW, "ZmConfActivity");
        findViewById(R.id.btnLeave).setOnClickListener(v -> leaveContainer.show());
        LeaveViewModel leaveViewModel = (LeaveViewModel) ConfViewModelProvider.getInstance().getViewModel(this, LeaveViewModel.class.getName());
        leaveViewModel.meetingLeft.observe(this, action -> finish());
        leaveViewModel.meetingLeft.observe(this, action -> ConfAudioManager.getInstance().onLeaveComplete());
        ConfAudioManager.getInstance().leaveComplete = false;
        VideoStatusMgr.getInstance().registerActivityListener();
        CommonStatusMgr.getInstance().startWifiSignalPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoStatusMgr.getInstance().checkAndResumeMyVideo(this);
    }

    @Override
    protected void onDestroy() {
        leaveContainer.hide();
        VideoStatusMgr.getInstance().unregisterActivityListener();
        CommonStatusMgr.getInstance().stopWifiSignalPolling();
        ConfViewModelProvider.getInstance().removeViewModels(this);
        super.onDestroy();
    }
}
