package us.zoom.proguard;

import android.content.res.Configuration;

import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.conference.module.ConfAudioManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * The device the meeting runs on, and closing the meeting screen when the meeting is over for
 * this client, with the reason told on the meeting-end screen.
 */
public class ConfPlatformUtil {
    private static final int TABLET_MIN_WIDTH_DP = 600;

    /** A tablet: the screen's smallest width is 600 dp or more. */
    public static boolean isTablet() {
        Configuration configuration = VideoBoxApplication.getNonNullInstance().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /** A large screen (a tablet, or a foldable unfolded to one). */
    public static boolean isLargeScreen() {
        return isTablet();
    }

    /** Before another meeting is joined, the current meeting's screen closes. */
    public static void onSwitchCall(ZmLifecycleActivity activity) {
        activity.finish();
    }

    /** Engine error code: the meeting's connection is lost. */
    public static final int ERROR_NETWORK = 5003;

    /**
     * This client is out of the meeting: it leaves it if still in it, every holder of the
     * meeting's state releases it, and the meeting screen closes.
     */
    public static void finishConf(ZmLifecycleActivity activity) {
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            ConfMgr.getInstance().leaveConference();
        }
        ConfAudioManager.getInstance().onLeaveComplete();
        activity.finish();
    }

    /** The meeting could not be reached again in time: the meeting screen closes. */
    public static void handleCallTimeOut(ZmLifecycleActivity activity) {
        finishConf(activity);
    }

    /** The meeting is over for this client because of an error: why, with the detail, then closes. */
    public static void showLeaveError(ZmLifecycleActivity activity, int errorCode, String errorDetail) {
        String message = errorCode == ERROR_NETWORK ? activity.getString(R.string.zm_msg_conf_fail_network)
                : activity.getString(R.string.zm_msg_conf_fail_code, errorCode);
        MeetingEndMessageActivity.show(activity, message,
                ZmStringUtils.isEmptyOrNull(errorDetail) ? null : errorDetail, android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        finishConf(activity);
    }

    public static void showEndedByHost(ZmLifecycleActivity activity) {
        showEnded(activity, R.string.zm_msg_meeting_ended_by_host);
    }

    public static void showRemoved(ZmLifecycleActivity activity) {
        showEnded(activity, R.string.zm_msg_removed_by_host);
    }

    public static void showExpired(ZmLifecycleActivity activity) {
        showEnded(activity, R.string.zm_msg_meeting_expired);
    }

    public static void showWebinarEnded(ZmLifecycleActivity activity) {
        showEnded(activity, R.string.zm_msg_webinar_ended);
    }

    /** The breakout rooms ended: this client is told, and goes on in the main meeting. */
    public static void showBoEnded(ZmLifecycleActivity activity) {
        MeetingEndMessageActivity.show(activity, activity.getString(R.string.zm_msg_bo_ended));
    }

    private static void showEnded(ZmLifecycleActivity activity, int messageRes) {
        MeetingEndMessageActivity.show(activity, activity.getString(messageRes));
        finishConf(activity);
    }
}
