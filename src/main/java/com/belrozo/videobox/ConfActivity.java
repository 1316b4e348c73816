package com.belrozo.videobox;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.ConfAudioManager;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.control.ShareBackstageContainer;
import com.belrozo.videobox.conference.ui.container.control.ShareCameraBtnContainer;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicControlContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting screen: creates the meeting's view models, then shows the control layout (the top
 * bar with the meeting title and the leave button) over the meeting joined in the default
 * conference instance. The leave button shows the leave panel; once this client is out of the
 * meeting the screen closes and every holder of the meeting's state releases it. While the screen
 * lives, the own-video status follows the app to the background and back and the Wi-Fi signal is
 * reported to the meeting; each resume resumes this client's video if it was on.
 */
public class ConfActivity extends ZMActivity {
    public final MeetingTitleContainer meetingTitleContainer = new MeetingTitleContainer();
    public final ZmLeaveContainer leaveContainer = new ZmLeaveContainer();
    public final ShareCameraBtnContainer shareCameraBtnContainer = new ShareCameraBtnContainer();
    public final ShareBackstageContainer shareBackstageContainer = new ShareBackstageContainer();
    public final DynamicControlContainer dynamicControlContainer = new DynamicControlContainer();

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
        initControlPanels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoStatusMgr.getInstance().checkAndResumeMyVideo(this);
    }

    /**
     * The panels over the meeting's content: the camera-share pause/resume button and the
     * backstage share prompt follow this client's share, the dynamic panels follow the meeting.
     */
    private void initControlPanels() {
        shareCameraBtnContainer.init((ViewGroup) findViewById(R.id.shareCameraPanel));
        shareBackstageContainer.init((ViewGroup) findViewById(R.id.shareBackstagePanel));
        dynamicControlContainer.onContainerAttached((ViewGroup) findViewById(R.id.dynamicControlPanel));
        PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(this, PipViewModel.class.getName());
        Observer<Boolean> shareCamera = changed -> shareCameraBtnContainer.updateCameraButton(pipControlModel.refreshShareCamera());
        HashMap<ZmShareLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, shareCamera);
        observers.put(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED, shareCamera);
        observers.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM,
                (Observer<Boolean>) sharing -> shareBackstageContainer.setPromptVisible(Boolean.TRUE.equals(sharing)));
        LiveDataBinder.addShareLiveDataObservers(this, this, observers);
    }

    @Override
    protected void onDestroy() {
        leaveContainer.hide();
        VideoStatusMgr.getInstance().unregisterActivityListener();
        CommonStatusMgr.getInstance().stopWifiSignalPolling();
        dynamicControlContainer.onDestroyView();
        dynamicControlContainer.releaseViews();
        ConfViewModelProvider.getInstance().removeViewModels(this);
        super.onDestroy();
    }
}
