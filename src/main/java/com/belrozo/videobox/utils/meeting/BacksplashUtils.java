package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * The meeting's backsplash: the image shown behind video.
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
}
