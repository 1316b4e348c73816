/*
 * Stand-in for the meeting engine's share session of one conference instance (native, not
 * rebuilt): who is sharing and the annotation session on that share, whether the presenter shares
 * its device's sound and whether the host keeps participants' shares to the host and co-hosts
 * (share focus mode), kept in memory; changes of the last two are told to the meeting screens.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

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

    public boolean presenterSharingAudio;
    public boolean shareFocusMode;

    public boolean presenterIsSharingAudio() {
        return presenterSharingAudio;
    }

    /** The presenter starts or stops sharing its sound (conference command 20). */
    public void setPresenterSharingAudio(boolean sharing) {
        presenterSharingAudio = sharing;
        ConfStateDispatcher.getInstance().dispatchConfCmd(20, sharing);
    }

    public boolean isShareFocusModeOn() {
        return shareFocusMode;
    }

    /** The host turns share focus mode on or off (conference command 216). */
    public void setShareFocusMode(boolean on) {
        shareFocusMode = on;
        ConfStateDispatcher.getInstance().dispatchConfCmd(216, on);
    }
}
