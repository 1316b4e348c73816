package com.belrozo.videobox.utils.meeting;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

/**
 * This client's video: its cameras, the scenes that show it, and the meeting's backsplash (the
 * image shown behind video).
 */
public class BacksplashUtils {
    /** The backsplash image as last read from the meeting; null for none. */
    public static String backsplashPath;

    /**
     * Something the backsplash depends on changed (for the id given): it is read again from the
     * meeting.
     */
    public static void updateBacksplash(long id) {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        backsplashPath = context == null ? null : context.getBacksplashPath();
    }

    public static int getCameraCount() {
        return ZMCameraCharacteristic.getCameraCount();
    }

    /** The facing (ZMCameraCharacteristic.FACING_*) of the camera in use. */
    public static int getCurrentCameraFacing(boolean inMeeting) {
        return ZMCameraCharacteristic.getFacingInUse();
    }

    public static int getCameraFacing(boolean inMeeting) {
        return getCurrentCameraFacing(inMeeting);
    }

    /** Whether the scene can be switched to another (gallery and the main scene can). */
    public static boolean isSceneSupported(int scene) {
        return scene == ZmSceneUIInfo.SCENE_GALLERY || scene == ZmSceneUIInfo.SCENE_MAIN;
    }

    /** The host changed: the scenes showing the active video are told to show it again. */
    public static void refreshHostVideo() {
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, true);
    }

    /** Far-end camera control of another user's camera ended: the scenes show the active video again. */
    public static void onFeccStopped() {
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, true);
    }
}
