package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.Nullable;

/**
 * The scene the meeting screen shows: 0 drive mode, 1 the video gallery, 2 the main scene (with
 * its page in mainSceneUIInfo).
 */
public class ZmSceneUIInfo {
    public static final int SCENE_DRIVE = 0;
    public static final int SCENE_GALLERY = 1;
    public static final int SCENE_MAIN = 2;

    public final int sceneType;
    @Nullable
    public final ZmMainSceneUIInfo<?> mainSceneUIInfo;

    public ZmSceneUIInfo(int sceneType, @Nullable ZmMainSceneUIInfo<?> mainSceneUIInfo) {
        this.sceneType = sceneType;
        this.mainSceneUIInfo = mainSceneUIInfo;
    }

    public boolean isDriveMode() {
        return sceneType == SCENE_DRIVE;
    }

    /** Drive mode shows none of the meeting's panels, the live webinar's neither. */
    public boolean isLiveWebinarHidden() {
        return isDriveMode();
    }

    public boolean isMainScene() {
        return sceneType == SCENE_MAIN;
    }

    /** A scene is shown at once when it is switched to (ConfViewModel.switchScene), so never mid-switch. */
    public boolean isSwitching() {
        return false;
    }

    /** The scene of the type, with no main-scene page. */
    public static ZmSceneUIInfo create(int sceneType) {
        return new ZmSceneUIInfo(sceneType, null);
    }

    public static ZmSceneUIInfo getSceneUIInfo(int sceneType) {
        return create(sceneType);
    }

    /** The scene's name, as its pages are told apart. */
    public String getSceneName() {
        switch (sceneType) {
            case SCENE_DRIVE:
                return "drive";
            case SCENE_GALLERY:
                return "gallery";
            default:
                return "main";
        }
    }
}
