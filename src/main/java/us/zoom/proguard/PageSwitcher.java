package us.zoom.proguard;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

/**
 * Ties the page shown now (a gallery page) to its scene: the scene tells the attached page's
 * listener when its content changed.
 */
public class PageSwitcher {
    private Fragment page;
    private SceneListener sceneListener;

    public void attach(Fragment page) {
        this.page = page;
    }

    public void detach() {
        page = null;
        sceneListener = null;
    }

    public boolean isAttached() {
        return page != null;
    }

    public void setSceneListener(SceneListener sceneListener) {
        this.sceneListener = sceneListener;
    }

    /** The scene of the pages this switcher ties: the gallery. */
    public int getCurrentScene() {
        return ZmSceneUIInfo.SCENE_GALLERY;
    }

    /** The scene's content changed: the attached page subscribes again. */
    public void onContentChanged() {
        if (page != null && sceneListener != null) {
            sceneListener.updateSubscriptionOrSwitchScene();
        }
    }
}
