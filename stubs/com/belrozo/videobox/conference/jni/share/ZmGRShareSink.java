/*
 * Stand-in for the meeting engine's share sink of the green room instance (the Java end of a native sink, not rebuilt): a
 * component of conference instance type 4 that is up between initialize and unInitialize.
 */
package com.belrozo.videobox.conference.jni.share;

import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;

public class ZmGRShareSink extends ConfInstComponent {
    private static final ZmGRShareSink instance = new ZmGRShareSink();

    private ZmGRShareSink() {
        super(4);
    }

    public static ZmGRShareSink getInstance() {
        return instance;
    }

    @Override
    public String getTag() {
        return "ZmGRShareSink";
    }
}
