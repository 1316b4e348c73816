/*
 * Stand-in for the meeting engine's share sink of the breakout-room master instance (the Java end of a native sink, not rebuilt): a
 * component of conference instance type 2 that is up between initialize and unInitialize.
 */
package com.belrozo.videobox.conference.jni.share;

import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;

public class ZmBoMasterShareSink extends ConfInstComponent {
    private static final ZmBoMasterShareSink instance = new ZmBoMasterShareSink();

    private ZmBoMasterShareSink() {
        super(2);
    }

    public static ZmBoMasterShareSink getInstance() {
        return instance;
    }

    @Override
    public String getTag() {
        return "ZmBoMasterShareSink";
    }
}
