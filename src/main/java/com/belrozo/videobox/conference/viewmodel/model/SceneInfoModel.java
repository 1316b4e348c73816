package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

/**
 * Takes the scene a page shows as it comes to the front (ConfViewModel keeps it).
 */
public interface SceneInfoModel {
    void updateSceneInfo(ZmSceneUIInfo sceneUIInfo);
}
