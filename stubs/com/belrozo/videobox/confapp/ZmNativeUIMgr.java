/*
 * Stand-in for the meeting engine's native UI manager (native, not rebuilt): the scene options the
 * engine holds for the meeting, such as the host's immersive view.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;

public class ZmNativeUIMgr {
    private static final ZmNativeUIMgr instance = new ZmNativeUIMgr();

    public static ZmNativeUIMgr getInstance() {
        return instance;
    }

    /** Turns the meeting's immersive view off. */
    public void disableImmersiveView() {
        ((ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst()).immerseModeOn = false;
    }
}
