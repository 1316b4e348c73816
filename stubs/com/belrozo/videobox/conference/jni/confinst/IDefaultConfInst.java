/*
 * Stand-in for the meeting engine's default (main) conference instance (native, not rebuilt): a
 * conference instance that also knows whether the meeting is connected and view-only, and holds
 * the in-meeting apps manager, the Q&A component and the language interpretation manager.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

public interface IDefaultConfInst extends IConfInst {

    @Override
    IDefaultConfContext getConfContext();

    boolean isConfConnected();

    boolean isViewOnlyMeeting();

    CmmConfAppMgr getConfAppMgr();

    ZoomQAComponent getQAComponent();

    InterpretationMgr getInterpretationObj();

    /** Whether the meeting's running time shows in the top bar. */
    boolean isShowClockEnable();

    void setShowClockInMeeting(boolean show);

    /** Whether the host shows everyone in one immersive scene. */
    boolean isImmerseModeOn();
}
