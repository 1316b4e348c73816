/*
 * Stand-in for the meeting engine's share session of one conference instance (native, not
 * rebuilt): who is sharing and the annotation session on that share, kept in memory; in a
 * breakout room, whether the annotations are to be saved as the main meeting's share arrives.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

public class ShareSessionMgr {
    /** The user whose share is shown; null while nobody shares. */
    public ConfAppProtos.ActiveShareUserInfo activeShareUserInfo;
    /** The annotation session on the active share; null while nobody annotates. */
    public AnnotationSession annotationSession;

    public ConfAppProtos.ActiveShareUserInfo getActiveShareUserInfo() {
        return activeShareUserInfo;
    }

    public AnnotationSession getAnnotationSession() {
        return annotationSession;
    }

    /**
     * In a breakout room with annotations, the active share now comes from the main meeting
     * (instance type 2): this client is asked whether to save the annotations.
     */
    public boolean needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoom() {
        return ZmBOMgr.getInstance().isInBOMeeting() && annotationSession != null
                && activeShareUserInfo != null && activeShareUserInfo.getConfInstType() == 2;
    }
}
