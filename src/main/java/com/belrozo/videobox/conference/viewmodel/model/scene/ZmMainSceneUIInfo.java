package com.belrozo.videobox.conference.viewmodel.model.scene;

/**
 * Which page of the main scene shows (1 the active speaker, 2 a share, 7 the backstage notice),
 * with that page's data.
 */
public class ZmMainSceneUIInfo<T> {
    public final int mainSceneType;
    public final T data;

    public ZmMainSceneUIInfo(int mainSceneType, T data) {
        this.mainSceneType = mainSceneType;
        this.data = data;
    }
}
