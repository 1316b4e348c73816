package us.zoom.proguard;

import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

/**
 * The meeting screen's current scene, and whether the user is choosing a scene (scene switch).
 */
public class SceneUIState {
    @Nullable
    public ZmSceneUIInfo sceneUIInfo;
    public boolean inSceneSwitch;

    @Nullable
    public ZmSceneUIInfo getSceneUIInfo() {
        return sceneUIInfo;
    }

    public boolean isDriveMode() {
        return sceneUIInfo != null && sceneUIInfo.isDriveMode();
    }

    public boolean isInSceneSwitch() {
        return inSceneSwitch;
    }

    public boolean isInGalleryView() {
        return sceneUIInfo != null && sceneUIInfo.sceneType == ZmSceneUIInfo.SCENE_GALLERY;
    }

    /** Gallery and speaker view can be switched between, not in drive mode or while choosing. */
    public boolean canSwitchScene() {
        return !isDriveMode() && !inSceneSwitch;
    }

    /** The toolbar can be expanded over the main scene only. */
    public boolean isToolbarExpandSupported() {
        return sceneUIInfo != null && sceneUIInfo.isMainScene();
    }

    /** Whether the meeting screen shows as a small (picture-in-picture) window. */
    public boolean isMinimized() {
        return MeetingUtils.isInPipMode();
    }

    /** Whether there is a share to show: someone shares in the meeting now. */
    public boolean hasShareContent() {
        return MeetingStateUtils.isSharingActive();
    }
}
