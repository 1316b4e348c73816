package com.belrozo.videobox.conference.viewmodel.model.scene;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * Whether the meeting screen's scene shows its own overlays (such as the active speaker's name):
 * they hide while a pinned video takes the screen.
 */
public class SceneVisibilityModel extends ZmBaseViewModel {
    private boolean visible = true;

    @Override
    public String getTag() {
        return "SceneVisibilityModel";
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The toolbar or the fold changed: the scene's overlays show again. */
    public void updateSceneVisibility() {
        setVisible(true);
    }
}
