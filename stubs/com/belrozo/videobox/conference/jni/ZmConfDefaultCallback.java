/*
 * Stand-in for the meeting engine's conference callback of the default instance (the Java end of a
 * native sink, not rebuilt): a component of conference instance type 1 that is up between
 * initialize and unInitialize, through which the engine reports its users' video events to the
 * app's own-video status.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;

public class ZmConfDefaultCallback extends ConfInstComponent {
    private static final ZmConfDefaultCallback instance = new ZmConfDefaultCallback();

    private ZmConfDefaultCallback() {
        super(1);
    }

    public static ZmConfDefaultCallback getInstance() {
        return instance;
    }

    @Override
    public String getTag() {
        return "ZmConfDefaultCallback";
    }

    public void onVideoEvent(int eventType, long userId, boolean isMyself) {
        VideoStatusMgr.getInstance().onVideoEvent(getConfinstType(), eventType, userId, isMyself);
    }
}
