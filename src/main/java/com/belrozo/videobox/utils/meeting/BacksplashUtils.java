package com.belrozo.videobox.utils.meeting;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.model.scene.GalleryUserModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.view.video.GalleryPageInfoHelper;

import us.zoom.proguard.RaiseHandData;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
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

    /** The host changed: the scenes showing the active video are told which user's video it is now. */
    public static void refreshHostVideo() {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED,
                new RaiseHandData(confInst.getConfinstType(), SceneModel.getActiveVideoUserId(confInst)));
    }

    public static void updateBacksplash(long id, boolean force) {
        updateBacksplash(id);
    }

    /** The backsplash image's path, read again from the meeting when asked; empty for none. */
    public static String getBacksplashPath(boolean update) {
        if (update) {
            updateBacksplash(0);
        }
        return getBacksplash();
    }

    /** The backsplash image's path; empty for none. */
    public static String getBacksplash() {
        return backsplashPath == null ? "" : backsplashPath;
    }

    /** The backsplash is read again and the views showing it take it (BACKSPLASH_DOWNLOAD_RESULT). */
    public static void refresh() {
        updateBacksplash(0);
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, true);
    }

    /** The users a gallery page holds. */
    public static int getGalleryItemCountPerPage() {
        return GalleryPageInfoHelper.PAGE_CAPACITY;
    }

    /**
     * The gallery's content pages in the view mode: the immersive view's templates (mode 2), else
     * the pages its users fill, the last one maybe in part.
     */
    public static int getContentCount(int viewMode) {
        if (viewMode == 2) {
            return ZmImmersiveMgr.getInstance().getDataMgr().getCustomLayout().getTemplates().size();
        }
        int perPage = getGalleryItemCountPerPage();
        return (GalleryUserModel.getGalleryUsers().size() + perPage - 1) / perPage;
    }

    public static int getGalleryPageCount(int viewMode) {
        return getContentCount(viewMode);
    }

    /** A small screen (under 360dp wide) shows at most three page dots. */
    public static boolean isIndicatorLimited() {
        return VideoBoxApplication.getNonNullInstance().getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    /** Far-end camera control of another user's camera ended: the scenes show the active video again. */
    public static void onFeccStopped() {
        refreshHostVideo();
    }
}
