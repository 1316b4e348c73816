package com.belrozo.videobox.utils.meeting;

import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.androidlib.app.ZMActivity;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import android.app.Activity;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Questions about the meeting's current state, answered from the meeting engine.
 */
public class MeetingStateUtils {

    /** Whether someone shares in the meeting now. */
    public static boolean isSharingActive() {
        ShareSessionMgr shareMgr = ConfInstMgr.getInstance().getActiveShareMgr();
        return shareMgr != null && shareMgr.getActiveShareUserInfo() != null;
    }

    /** Whether the meeting screen in front shows the scene of this type (see ZmSceneUIInfo). */
    public static boolean isInSceneType(int sceneType) {
        ConfViewModel confViewModel = getFrontConfViewModel();
        if (confViewModel == null) {
            return false;
        }
        ZmSceneUIInfo sceneUIInfo = confViewModel.getSceneUIState().getSceneUIInfo();
        return sceneUIInfo != null && sceneUIInfo.sceneType == sceneType;
    }

    /** The scene view model of the meeting screen in front, or null. */
    public static ConfViewModel getFrontConfViewModel() {
        Activity top = ZmActivityLifecycleMgr.getInstance().getTopActivity();
        if (!(top instanceof ZMActivity)) {
            return null;
        }
        return (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel((ZMActivity) top, ConfViewModel.class.getName());
    }
}
