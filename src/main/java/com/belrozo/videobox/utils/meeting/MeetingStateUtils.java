package com.belrozo.videobox.utils.meeting;

import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.androidlib.app.ZMActivity;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import android.app.Activity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.VideoBoxApplication;

import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfToastUtil;
import us.zoom.videomeetings.R;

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

    /** Whether the host stopped this client's video and does not let it start it again. */
    public static boolean isVideoLocked() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isVideoLocked();
    }

    /** Whether the meeting is busy with something the camera must not disturb: this client shares. */
    public static boolean isMeetingBusy() {
        ShareSessionMgr shareMgr = ConfInstMgr.getInstance().getActiveShareMgr();
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return shareMgr != null && myself != null && shareMgr.getActiveShareUserInfo() != null
                && shareMgr.getActiveShareUserInfo().userId == myself.getNodeId();
    }

    /** Whether shared web pages show in dark mode (a user setting). */
    public static boolean isDarkModeShare() {
        return PreferenceUtil.readBooleanValue(DARK_MODE_SHARE, false);
    }

    public static final String DARK_MODE_SHARE = "dark_mode_share";

    /** Whether an activity or permission result is one the share flow asked for. */
    public static boolean isShareRequestCode(int requestCode) {
        return requestCode == 1004 || requestCode == 1005 || requestCode == 1010 || requestCode == 1013
                || requestCode == 1020 || requestCode == 1027;
    }

    /** Whether this client may share: all but a webinar's view-only attendees may. */
    public static boolean isSharingEnabled() {
        return !MeetingUtils.isViewOnlyAttendee();
    }

    /** Whether a share starts from the meeting screen shown picture-in-picture. */
    public static boolean isPipShareMode() {
        return MeetingUtils.isInPipMode();
    }

    /** Tells this client that its share started. */
    public static void showMyShareStatusPrompt(FragmentManager fm) {
        ConfToastUtil.show(fm, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_you_are_sharing), 3000, false);
    }

    /** Tells this client who started sharing. */
    public static void showOtherShareStatusPrompt(FragmentManager fm) {
        ShareSessionMgr shareMgr = ConfInstMgr.getInstance().getActiveShareMgr();
        CmmUser sharer = shareMgr == null || shareMgr.getActiveShareUserInfo() == null ? null
                : ConfInstMgr.getInstance().getDefaultConfInst().getUserById(shareMgr.getActiveShareUserInfo().userId);
        if (sharer != null) {
            ConfToastUtil.show(fm, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_user_is_sharing, sharer.getScreenName()), 3000, false);
        }
    }

    /** The information barrier's bit that keeps this client from sharing. */
    public static final long SHARE_BARRIER = 1L;

    /** Whether the meeting's information barrier (a bit set) keeps this client from sharing. */
    public static boolean hasShareBarrier(long barrier) {
        return (barrier & SHARE_BARRIER) != 0;
    }

    /** Whether the meeting's state keeps the meeting from showing: this client is not in it, or is held in silent mode. */
    public static boolean isMeetingStateBlocked() {
        return !ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() || MeetingUtils.isInSilentMode();
    }

    /** Whether the meeting runs on the screen named (picture-in-picture, or the main screen). */
    public static boolean isPipActive(boolean pip) {
        return pip ? MeetingUtils.isInPipMode() : !isMeetingStateBlocked();
    }
}
