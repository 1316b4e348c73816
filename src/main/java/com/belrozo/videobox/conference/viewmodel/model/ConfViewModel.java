package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.SceneUIState;

/**
 * The meeting screen's scene: which one shows (the main scene with the active speaker first) and
 * the switch between scenes. A scene change is told through ZmSceneLiveDataType.ON_SCENE_CHANGED.
 */
public class ConfViewModel extends ZmBaseViewModel {
    private final ZmBaseConfViewModel confViewModel;
    private final SceneUIState sceneUIState = new SceneUIState();
    private final SceneState sceneState = new SceneState();

    /** The scene shown now, by its type (ZmSceneUIInfo.SCENE_*). */
    public class SceneState {
        public int getCurrentScene() {
            ZmSceneUIInfo info = sceneUIState.getSceneUIInfo();
            return info == null ? ZmSceneUIInfo.SCENE_MAIN : info.sceneType;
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

    /** Shows the main scene's share page. */
    public void switchToShare() {
        switchScene(new ZmSceneUIInfo(ZmSceneUIInfo.SCENE_MAIN, new ZmMainSceneUIInfo<>(2, null)));
    }

    /** Whether users' pictures show changed: the user views refresh (USERS_STATUS_CHANGED). */
    public void onAvatarPermissionChanged() {
        confViewModel.getConfLiveDataMgr().getUICmdLiveData(ZmConfUICmdType.USERS_STATUS_CHANGED).setValue(true);
    }
}
