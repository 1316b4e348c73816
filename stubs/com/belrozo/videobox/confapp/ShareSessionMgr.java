/*
 * Stand-in for the meeting engine's share session of one conference instance (native, not
 * rebuilt): who is sharing and the annotation session on that share, kept in memory.
 */
package com.belrozo.videobox.confapp;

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
}
