package com.belrozo.videobox.conference.viewmodel.model.scene;

/**
 * A scene of the meeting's main page (1 the active speaker) to switch to, with what that scene
 * needs to show it (null when it needs nothing).
 */
public class ZmMainSceneUIInfo<T> {
    public final int mainScene;
    public final T data;

    public ZmMainSceneUIInfo(int mainScene, T data) {
        this.mainScene = mainScene;
        this.data = data;
    }

    public int getMainScene() {
        return mainScene;
    }

    public T getData() {
        return data;
    }
}
