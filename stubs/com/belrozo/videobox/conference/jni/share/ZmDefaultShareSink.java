/*
 * Stand-in for the meeting engine's share sink of the default instance (the Java end of a native sink, not rebuilt): a
 * component of conference instance type 1 that is up between initialize and unInitialize.
 */
package com.belrozo.videobox.conference.jni.share;

import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;

public class ZmDefaultShareSink extends ConfInstComponent {
    private static final ZmDefaultShareSink instance = new ZmDefaultShareSink();

    private ZmDefaultShareSink() {
        super(1);
    }

    public static ZmDefaultShareSink getInstance() {
        return instance;
    }

    @Override
    public String getTag() {
        return "ZmDefaultShareSink";
    }
}
