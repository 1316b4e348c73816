package com.belrozo.videobox.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;

/**
 * This client's share in the meeting: whether it shares, whether sharing is blocked on it, the
 * configuration (locale, orientation) the share's own texts and layout follow, and sharing its
 * screen with the screen-capture permission the system granted (plainly, or the custom way).
 */
public class ShareConfigManager {
    private static final ShareConfigManager instance = new ShareConfigManager();

    /** Whether the next screen share is the custom one. */
    private boolean customScreen;
    public boolean shareBlocked;
    private Configuration configuration;

    public static ShareConfigManager getInstance() {
        return instance;
    }

    /** Whether a client that shares directly to a room can: the device captures its screen. */
    public static boolean canDirectShare(Context context) {
        return context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) != null;
    }

    /** Whether a screen share can carry the device's sound (Android 10 and later). */
    public static boolean isScreenAudioSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The device's configuration changed (its locale): the share follows it from now on. */
    public void onConfigurationChanged(Configuration newConfig) {
        configuration = new Configuration(newConfig);
    }

    public boolean isShareBlocked() {
        return shareBlocked;
    }

    public boolean isSharing() {
        return MeetingStateUtils.isMeetingBusy();
    }

    public void setShareScreen(boolean customScreen) {
        this.customScreen = customScreen;
    }

    /** This client shares its screen with the capture permission the intent carries. */
    public void startShareFromIntent(Intent data) {
        IDefaultConfInst conf = ConfInstMgr.getInstance().getDefaultConfInst();
        CmmUser myself = conf.getMyself();
        if (myself != null) {
            conf.getShareObj().startShare(myself.getNodeId(), customScreen ? "custom screen" : "screen", data);
        }
    }
}
