package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;

import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.SceneUIState;

/**
 * The meeting screen's scene: which one shows (the main scene with the active speaker first) and
 * the switch between scenes. A scene change is told through ZmSceneLiveDataType.ON_SCENE_CHANGED.
 * Meeting events that change how the scene's videos are laid out have its views lay out again, and
 * the toolbar is asked to keep showing or to hide by itself.
 */
public class ConfViewModel extends ZmBaseViewModel implements SceneInfoModel {
    private final ZmBaseConfViewModel confViewModel;
    private final PageIndexConverter pageIndexConverter = new PageIndexConverter();
    private final PageIndexRecorder pageIndexRecorder = new PageIndexRecorder();
    private final SceneUIState sceneUIState = new SceneUIState();
    private final SceneState sceneState = new SceneState();

    /** The scene shown now, by its type (ZmSceneUIInfo.SCENE_*). */
    public class SceneState {
        public int getCurrentScene() {
            ZmSceneUIInfo info = sceneUIState.getSceneUIInfo();
            return info == null ? ZmSceneUIInfo.SCENE_MAIN : info.sceneType;
        }

        /** Whether drive mode's scene is the one shown. */
        public boolean isActive() {
            return getCurrentScene() == ZmSceneUIInfo.SCENE_DRIVE;
        }
    }

    public ConfViewModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
        sceneUIState.sceneUIInfo = new ZmSceneUIInfo(ZmSceneUIInfo.SCENE_MAIN, new ZmMainSceneUIInfo<>(1, null));
    }

    @Override
    public String getTag() {
        return "ConfViewModel";
    }

    public SceneUIState getSceneUIState() {
        return sceneUIState;
    }

    /** Shows the scene and ends a scene switch. */
    public void switchScene(ZmSceneUIInfo sceneUIInfo) {
        sceneUIState.sceneUIInfo = sceneUIInfo;
        sceneUIState.inSceneSwitch = false;
        confViewModel.getConfLiveDataMgr().getLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGED).setValue(true);
    }

    public void switchToGalleryView() {
        switchScene(new ZmSceneUIInfo(ZmSceneUIInfo.SCENE_GALLERY, null));
    }

    /** The main scene with the active speaker; byUser tells it was the user's choice. */
    public void switchToSpeakerView(boolean byUser) {
        switchScene(new ZmSceneUIInfo(ZmSceneUIInfo.SCENE_MAIN, new ZmMainSceneUIInfo<>(1, byUser)));
    }

    /** The scene shown now. */
    public SceneState getSceneState() {
        return sceneState;
    }

    /** Starts choosing a scene. */
    public void enterSceneSwitch() {
        setSceneSwitch(true);
    }

    public void setSceneSwitch(boolean inSceneSwitch) {
        sceneUIState.inSceneSwitch = inSceneSwitch;
        confViewModel.getConfLiveDataMgr().getLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGING).setValue(inSceneSwitch);
    }

    /** The scene's state under the name the status row reads it by. */
    public SceneUIState getUIState() {
        return sceneUIState;
    }

    private final ConfViewOptions viewOptions = new ConfViewOptions(0, 0);

    /** How the scene shows: whether it is expanded over the screen. */
    public ConfViewOptions getViewOptions() {
        return viewOptions;
    }

    /** The scene's views lay out again: the gallery's pages, the speaker's and the share's views. */
    public void refreshConfView() {
        confViewModel.getConfLiveDataMgr().getLiveData(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED).setValue(true);
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.UPDATE_UI_STATUS).setValue(true);
    }

    /** The host changed how attendees' videos are laid out. */
    public void updateVideoLayout() {
        refreshConfView();
    }

    /** Users joined or left. */
    public void onUserUiEvents() {
        refreshConfView();
    }

    /** The meeting's host changed (the videos may follow the host's order). */
    public void onHostChanged() {
        refreshConfView();
    }

    /** The meeting screen is in front again. */
    public void onAttached() {
        refreshConfView();
    }

    /** The network changed, and with it the video this client receives. */
    public void onNetworkStateChanged() {
        refreshConfView();
    }

    /** The toolbar showed or hid: the videos lay out around it. */
    public void onToolbarVisibilityChanged() {
        refreshConfView();
    }

    /** Whether this client may send or receive video changed: the toolbar's video button shows it. */
    public void updateVideoPrivilege() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.MutedOrUnMutedVideo).setValue(false);
    }

    /** This client's audio moved to another output: the audio icons show it. */
    public void onAudioSourceChanged() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.AUDIO_STATUS_CHANGED).setValue(true);
    }

    /** The toolbar hides by itself after a while (true) or stays up (false). */
    public void setAutoHide(boolean autoHide) {
        confViewModel.getConfLiveDataMgr().getConfLiveData(autoHide ? ZmConfLiveDataType.HIDE_TOOLBAR_DEFAULT_DELAYED
                : ZmConfLiveDataType.DISABLE_TOOLBAR_AUTOHIDE).setValue(true);
    }

    /** Shows the main scene's share page. */
    public void switchToShare() {
        switchScene(new ZmSceneUIInfo(ZmSceneUIInfo.SCENE_MAIN, new ZmMainSceneUIInfo<>(2, null)));
    }

    /** Whether users' pictures show changed: the user views refresh (USERS_STATUS_CHANGED). */
    public void onAvatarPermissionChanged() {
        confViewModel.getConfLiveDataMgr().getUICmdLiveData(ZmConfUICmdType.USERS_STATUS_CHANGED).setValue(true);
    }

    private final ConfState confState = new ConfState();
    /** Whether the remote-control panel waits to show (it shows once remote control is given). */
    public boolean rcFloatPending;

    /** The meeting's state as the panels over its content follow it. */
    public static class ConfState {
        private final RemoteControlState remoteControlState = new RemoteControlState();
        private final ShareState shareState = new ShareState();

        public RemoteControlState getRemoteControlState() {
            return remoteControlState;
        }

        public ShareState getShareState() {
            return shareState;
        }

        /** Whether the screen (main or picture-in-picture) shows the meeting now. */
        public boolean isInConf(boolean pip) {
            return MeetingStateUtils.isPipActive(pip);
        }

        /** Whether this client's remote control of the shown share is on. */
        public class ShareState {
            public boolean sharingTitleHidden;

            public boolean isSharingTitleHidden() {
                return sharingTitleHidden;
            }

            public boolean isRemoteControlling() {
                return remoteControlState.isEnabled();
            }
        }
    }

    /** Whether this client's remote control of the shown share is on (its panel's controls show). */
    public static class RemoteControlState {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public ConfState getConfState() {
        return confState;
    }

    public void setRcFloatPending(boolean pending) {
        rcFloatPending = pending;
    }

    /** Maps a page of the scene pager to the gallery's content page it shows. */
    public static class PageIndexConverter {
        /** The pager's pages before the gallery's first page. */
        public int firstGalleryPage;

        public int toContentPageIndex(int pageIndex) {
            return Math.max(0, pageIndex - firstGalleryPage);
        }
    }

    /** The gallery's content page shown last and the pager page it was shown on. */
    public static class PageIndexRecorder {
        public int contentPageIndex = -1;
        public int pageIndex = -1;

        public void record(int contentPageIndex, int pageIndex) {
            this.contentPageIndex = contentPageIndex;
            this.pageIndex = pageIndex;
        }
    }

    public PageIndexConverter getPageIndexConverter() {
        return pageIndexConverter;
    }

    public PageIndexRecorder getPageIndexRecorder() {
        return pageIndexRecorder;
    }

    /**
     * A page came to the front with its scene: the scene shown changes to it (and is told) unless
     * it is the scene shown already.
     */
    public void updateSceneUIInfo(ZmSceneUIInfo sceneUIInfo) {
        ZmSceneUIInfo current = sceneUIState.getSceneUIInfo();
        if (current == null || current.sceneType != sceneUIInfo.sceneType || sceneUIInfo.isMainScene() && !sameMainScene(current, sceneUIInfo)) {
            switchScene(sceneUIInfo);
        }
    }

    private static boolean sameMainScene(ZmSceneUIInfo first, ZmSceneUIInfo second) {
        return first.mainSceneUIInfo != null && second.mainSceneUIInfo != null
                && first.mainSceneUIInfo.mainSceneType == second.mainSceneUIInfo.mainSceneType;
    }

    @Override
    public void updateSceneInfo(ZmSceneUIInfo sceneUIInfo) {
        updateSceneUIInfo(sceneUIInfo);
    }

    /** Pins the user's video in the meeting (which then shows it as this client's active video). */
    public void pinUser(long userId) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getCurrentConfInst().getVideoObj();
        if (videoObj != null) {
            videoObj.pinVideo(userId);
        }
    }
}
