package com.belrozo.videobox;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.annotate.ZmAnnotateGlobalInst;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.enums.AnnoToolType;
import com.belrozo.annotate.newannoview.ZmBaseAnnoCloudView;
import com.belrozo.annotate.newannoview.ZmOpenWhiteboardBanDialog;
import com.belrozo.annotate.newannoview.ZmOpenWhiteboardFailDialog;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.bo.ZmBOUIProxy;
import com.belrozo.videobox.confapp.bo.ZmBOViewModel;
import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.ConfAudioManager;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.container.control.BaseMainControlContainer;
import com.belrozo.videobox.conference.ui.container.control.ShareBackstageContainer;
import com.belrozo.videobox.conference.ui.container.control.ShareCameraBtnContainer;
import com.belrozo.videobox.conference.ui.container.control.StatusContainer;
import com.belrozo.videobox.conference.ui.container.control.SwitchCameraContainer;
import com.belrozo.videobox.conference.ui.container.control.TabletMeetingControlContainer;
import com.belrozo.videobox.conference.ui.container.content.dynamic.DynamicContentContainer;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicControlContainer;
import com.belrozo.videobox.conference.ui.container.state.silent.NoHostStateContainer;
import com.belrozo.videobox.conference.ui.container.state.silent.OnHoldStateContainer;
import com.belrozo.videobox.conference.ui.container.state.silent.WaitingRoomStateContainer;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyMgr;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyOwnerType;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyType;
import com.belrozo.videobox.conference.ui.fragment.main.ZmScenePagerFragment;
import com.belrozo.videobox.conference.ui.proxy.ConfMainAccessibilityProxy;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;

import java.util.HashMap;

import us.zoom.module.api.bo.IZmBOService;
import us.zoom.proguard.ConfPlatformUtil;
import us.zoom.proguard.ModuleServiceManager;
import us.zoom.proguard.ConfSignalEvent;
import us.zoom.proguard.SessionReadyInfo;
import us.zoom.proguard.ShareActivityResultData;
import us.zoom.proguard.WindowInsetsInfo;
import us.zoom.proguard.ZmBaseContainer;
import us.zoom.videomeetings.R;

/**
 * The meeting screen: creates the meeting's view models, then the control layout with the
 * toolbar (SwitchCameraContainer on a phone, TabletMeetingControlContainer on a tablet), the
 * status row (StatusContainer) and the panels over the meeting's content (and an opened cloud
 * whiteboard's panel under them), over the meeting joined in the default conference instance,
 * and tells them the session is ready. The content under them is the scene's pager
 * (ZmScenePagerFragment: the speaker and share page, the gallery's pages, the backstage page or
 * the immersive view's pages), which tells the UI sessions once its views are made; its UI
 * proxies (ConfMainAccessibilityProxy and the proxies it holds, and the breakout rooms'
 * ZmBOUIProxy over their view model, which the breakout-room service shows the room picker
 * through) and UI sessions (CONF_NORMAL) live as long as it does. It
 * hands activity results to its sessions first, then, with permission results, keys, touches and
 * configuration changes, to the control layout's containers, and those the share flow asked for
 * to the share flow. Once this client is out of the
 * meeting the screen closes and every holder of the meeting's state releases it. While the screen
 * lives, the own-video status follows the app to the background and back and the Wi-Fi signal is
 * reported to the meeting; each resume resumes this client's video if it was on. As the user
 * leaves the app, the meeting goes on picture-in-picture (ZmConfPipActivity). While this client is
 * held in silent mode the screen shows, over the meeting, the silent-mode screen the engine's
 * state calls for (waiting for the host, the waiting room, on hold), until the meeting shows again;
 * the panels over the meeting's content (DynamicContentContainer) follow its shares, far-end camera
 * control, remote control and device test.
 */
public class ConfActivity extends ZmBaseConfPermissionActivity {
    public ZmBaseMainControlLayout controlLayout;
    public final ShareCameraBtnContainer shareCameraBtnContainer = new ShareCameraBtnContainer();
    public final ShareBackstageContainer shareBackstageContainer = new ShareBackstageContainer();
    public final DynamicControlContainer dynamicControlContainer = new DynamicControlContainer();
    public final DynamicContentContainer dynamicContentContainer = new DynamicContentContainer();
    /** The silent-mode screen shown over the meeting; null while the meeting shows. */
    @Nullable
    public ZmBaseContainer silentModeContainer;
    /** Turns the meeting's events into the dialogs, tips, toasts and announcements they call for. */
    public final ConfMainAccessibilityProxy uiProxy = new ConfMainAccessibilityProxy();
    /** Turns the breakout rooms' events into their dialogs and the room picker. */
    public final ZmBOUIProxy boUIProxy = new ZmBOUIProxy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfViewModelProvider.getInstance().createViewModels(this);
        ConfContextMgr.getInstance().register(this, ZmContextGroupSessionType.CONF_NORMAL);
        setContentView(R.layout.zm_conf_main);
        controlLayout = findViewById(R.id.confControlLayout);
        controlLayout.init(ConfPlatformUtil.isTablet() ? new TabletMeetingControlContainer() : new SwitchCameraContainer(),
                new StatusContainer());
        getSupportFragmentManager().beginTransaction().replace(R.id.confScenePanel, new ZmScenePagerFragment()).commitNow();
        ZmViewPipProxyMgr.getInstance().registerProxy(ZmViewPipProxyOwnerType.CONF_MAIN_UI, ZmViewPipProxyType.panelSwitchScene,
                findViewById(R.id.btnSwitchScence));
        ViewCompat.setOnApplyWindowInsetsListener(controlLayout, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            ((ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(this, ConfDialogViewModel.class.getName()))
                    .getToolbarHeightHelper().statusBarHeight = bars.top;
            for (BaseMainControlContainer container : containers()) {
                container.applyWindowInsets(new WindowInsetsInfo(bars.left, bars.top, bars.right, bars.bottom));
            }
            if (silentModeContainer != null) {
                silentModeContainer.onApplyInsets(new WindowInsetsInfo(bars.left, bars.top, bars.right, bars.bottom));
            }
            return insets;
        });
        LeaveViewModel leaveViewModel = (LeaveViewModel) ConfViewModelProvider.getInstance().getViewModel(this, LeaveViewModel.class.getName());
        leaveViewModel.meetingLeft.observe(this, action -> finish());
        leaveViewModel.meetingLeft.observe(this, action -> ConfAudioManager.getInstance().onLeaveComplete());
        ConfAudioManager.getInstance().leaveComplete = false;
        VideoStatusMgr.getInstance().registerActivityListener();
        CommonStatusMgr.getInstance().startWifiSignalPolling();
        initControlPanels();
        uiProxy.attach(this);
        getLifecycle().addObserver(new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ZmBOViewModel.class));
        boUIProxy.attach(this);
        ModuleServiceManager.getInstance().getService(IZmBOService.class).observe(this);
        showSilentModeState();
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            CmmUser host = null;
            for (CmmUser user : ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users) {
                if (user.isHost()) {
                    host = user;
                }
            }
            ConfViewModelProvider.getInstance().getConfViewModel(this).getConfLiveDataMgr()
                    .getConfLiveData(ZmConfLiveDataType.CONF_SESSION_READY_UI)
                    .setValue(new SessionReadyInfo(true, host == null, null));
        }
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
        dynamicContentContainer.attach((ViewGroup) findViewById(R.id.dynamicContentPanel));
        PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(this, PipViewModel.class.getName());
        Observer<Boolean> shareCamera = changed -> shareCameraBtnContainer.updateCameraButton(pipControlModel.refreshShareCamera());
        HashMap<ZmShareLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, shareCamera);
        observers.put(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED, shareCamera);
        observers.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM,
                (Observer<Boolean>) sharing -> shareBackstageContainer.setPromptVisible(Boolean.TRUE.equals(sharing)));
        LiveDataBinder.addShareLiveDataObservers(this, this, observers);
        HashMap<ZmConfUICmdType, Observer> uiCmdObservers = new HashMap<>();
        uiCmdObservers.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, (Observer<Boolean>) this::showCloudDocument);
        uiCmdObservers.put(ZmConfUICmdType.CLOUD_DOCUMENT_OPEN_FAILED, (Observer<Pair<String, Integer>>) failure -> {
            if (failure.second == CmmCloudDocumentMgr.OPEN_BANNED) {
                ZmOpenWhiteboardBanDialog.showDialog(this);
            } else {
                ZmOpenWhiteboardFailDialog.showDialog(this, failure.first, failure.second);
            }
        });
        uiCmdObservers.put(ZmConfUICmdType.ANNOTATE_ON_TOOL_SELECTED, (Observer<AnnoToolType>) tool -> {
            ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
            if (annotationMgr != null) {
                annotationMgr.getAnnoUIControllerMgr().setAnnoTool(tool.ordinal());
            }
        });
        LiveDataBinder.addConfUICmdObservers(this, this, uiCmdObservers);
        HashMap<ZmConfLiveDataType, Observer> confObservers = new HashMap<>();
        confObservers.put(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED, (Observer<Boolean>) silent -> showSilentModeState());
        LiveDataBinder.addConfLiveDataObservers(this, this, confObservers);
    }

    /**
     * The silent-mode screen the engine's state calls for: none outside silent mode; waiting for
     * the host while no host is in the meeting; the waiting room in a meeting that has one; else
     * on hold. Returns its layout, 0 for none.
     */
    private int silentModeLayout() {
        if (!MeetingUtils.isInSilentMode()) {
            return 0;
        }
        for (CmmUser user : ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users) {
            if (user.isHost()) {
                IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
                return context != null && context.supportPutUserinWaitingListUponEntryFeature()
                        ? R.layout.zm_conf_state_waiting_room : R.layout.zm_conf_state_on_hold;
            }
        }
        return R.layout.zm_conf_state_no_host;
    }

    /**
     * The silent-mode state changed: the screen it calls for shows over the meeting (with the
     * meeting's title, topic and the waiting room's splash), a screen that still fits is brought
     * up to date, and the meeting shows again once the state ends.
     */
    private void showSilentModeState() {
        int layout = silentModeLayout();
        ViewGroup panel = findViewById(R.id.silentModePanel);
        if (silentModeContainer != null && layout != silentModeLayoutShown) {
            silentModeContainer.onStateChanged(View.GONE);
            silentModeContainer.onDestroy();
            silentModeContainer = null;
            panel.removeAllViews();
        }
        silentModeLayoutShown = layout;
        panel.setVisibility(layout == 0 ? View.GONE : View.VISIBLE);
        if (layout == 0) {
            return;
        }
        if (silentModeContainer != null) {
            silentModeContainer.updateUI();
            return;
        }
        silentModeContainer = layout == R.layout.zm_conf_state_waiting_room ? new WaitingRoomStateContainer()
                : layout == R.layout.zm_conf_state_on_hold ? new OnHoldStateContainer() : new NoHostStateContainer();
        getLayoutInflater().inflate(layout, panel);
        silentModeContainer.onViewCreated((ViewGroup) panel.getChildAt(0));
        silentModeContainer.onStateChanged(View.VISIBLE);
        ViewCompat.requestApplyInsets(controlLayout);
    }

    private int silentModeLayoutShown;

    /**
     * A cloud whiteboard opened (shown is true) or closed: its panel covers the meeting's content
     * with the whiteboard (ZmNewAnnoCloudView), the cloud whiteboards' legal notice over it. An
     * open that failed shows why (ZmOpenWhiteboardFailDialog, with its retry, or, for a whiteboard
     * the account blocks, ZmOpenWhiteboardBanDialog); a tool a legacy annotation tip picks goes to
     * the annotation engine.
     */
    private void showCloudDocument(Boolean shown) {
        ViewGroup panel = findViewById(R.id.cloudDocumentPanel);
        panel.removeAllViews();
        if (Boolean.TRUE.equals(shown)) {
            getLayoutInflater().inflate(R.layout.zm_cloud_document, panel);
        }
        panel.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE);
    }

    /** A tap on the meeting's content: the toolbar shows or hides. */
    public void switchToolbar() {
        ((ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(this, ConfDialogViewModel.class.getName())).toggleToolbar();
    }

    /** The bottom toolbar's height. */
    public int getToolbarHeight() {
        return findViewById(R.id.bottomControlPanel).getHeight();
    }

    public int getTopBarHeight() {
        return findViewById(R.id.topbar).getHeight();
    }

    /** The top bar's height on screen: 0 while it is hidden. */
    public int getTopBarVisibleHeight() {
        View topBar = findViewById(R.id.topbar);
        return topBar.getVisibility() == View.VISIBLE ? topBar.getHeight() : 0;
    }

    /** The bottom toolbar's height on screen: 0 while it is hidden. */
    public int getToolbarVisibleHeight() {
        View toolbar = findViewById(R.id.bottomControlPanel);
        return toolbar.getVisibility() == View.VISIBLE ? toolbar.getHeight() : 0;
    }

    /** The control layout's containers: the toolbar, and the status row when there is one. */
    private java.util.List<BaseMainControlContainer> containers() {
        java.util.List<BaseMainControlContainer> containers = new java.util.ArrayList<>();
        containers.add(controlLayout.getMeetingControlContainer());
        if (controlLayout.getMeetingStatusContainer() != null) {
            containers.add(controlLayout.getMeetingStatusContainer());
        }
        return containers;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ConfContextMgr.getInstance().onActivityResult(this, requestCode, resultCode, data)) {
            return;
        }
        handOnShareResult(requestCode, resultCode, data);
        for (BaseMainControlContainer container : containers()) {
            if (container.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handOnShareResult(requestCode, RESULT_OK, null);
        if (requestCode == ZmBaseAnnoCloudView.REQUEST_ANNO_NEW_SAVE_PHOTO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ZmAnnotateGlobalInst.getInstance().savePageSnapShotsToAlbum();
        }
        for (int i = 0; i < permissions.length; i++) {
            for (BaseMainControlContainer container : containers()) {
                if (container.handleRequestPermissionResult(requestCode, permissions[i], grantResults[i])) {
                    break;
                }
            }
        }
    }

    /** A result the share flow asked for goes to it (ConfShareUIProxy) as PRESENTER_SHARE_ACTIVITY_REQUEST. */
    private void handOnShareResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (MeetingStateUtils.isShareRequestCode(requestCode)) {
            ConfViewModelProvider.getInstance().getConfViewModel(this).getConfLiveDataMgr()
                    .getLiveData(ZmShareLiveDataType.PRESENTER_SHARE_ACTIVITY_REQUEST)
                    .setValue(new ShareActivityResultData(requestCode, resultCode, data));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return controlLayout.getMeetingControlContainer().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && controlLayout.getMeetingControlContainer().handleTouch(controlLayout, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConfSignalEvent event = new ConfSignalEvent(newConfig);
        for (BaseMainControlContainer container : containers()) {
            container.onConfigurationChanged(newConfig);
            container.onConfSignalEvent(this, event, true);
        }
    }

    /** The user leaves the app during the meeting: the meeting goes on picture-in-picture, where the device has it. */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            startActivity(new Intent(this, ZmConfPipActivity.class));
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPip, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPip, newConfig);
        ((PipViewModel) ConfViewModelProvider.getInstance().getViewModel(this, PipViewModel.class.getName())).setInPip(inPip);
    }

    @Override
    protected void onDestroy() {
        for (BaseMainControlContainer container : containers()) {
            container.onDestroy();
        }
        VideoStatusMgr.getInstance().unregisterActivityListener();
        CommonStatusMgr.getInstance().stopWifiSignalPolling();
        uiProxy.release();
        boUIProxy.dettach();
        ModuleServiceManager.getInstance().getService(IZmBOService.class).removeObserve(this);
        dynamicControlContainer.onDestroyView();
        dynamicControlContainer.releaseViews();
        dynamicContentContainer.release();
        if (silentModeContainer != null) {
            silentModeContainer.onDestroy();
        }
        ConfViewModelProvider.getInstance().removeViewModels(this);
        ConfContextMgr.getInstance().unregister(this);
        super.onDestroy();
    }
}
