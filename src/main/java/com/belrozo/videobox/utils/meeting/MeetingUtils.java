package com.belrozo.videobox.utils.meeting;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Questions about the joined meeting, answered from the default conference instance.
 */
public class MeetingUtils {

    /** Whether this client is paired with a meeting room. */
    public static boolean isPairedWithRoom() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isPairedWithRoom();
    }

    /** Whether the meeting is a webinar. */
    public static boolean isWebinar() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinar();
    }

    /** Whether this client may end the meeting for everyone: only its host may. */
    public static boolean canEndMeeting() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHost();
    }

    /**
     * The screen orientation (0 portrait, 1 landscape, 2 reverse portrait, 3 reverse landscape)
     * nearest to a device rotation in degrees; -1 while the device lies flat (rotation unknown).
     */
    public static int toScreenOrientation(int degrees) {
        if (degrees < 0) {
            return -1;
        }
        return ((degrees + 45) / 90) % 4;
    }

    /**
     * Whether the camera can't be used for this capture use (4: sending this client's video),
     * such as on a device without one.
     */
    public static boolean isCameraUnavailable(int use) {
        return !VideoCapturer.getInstance().cameraAvailable;
    }
}
