/*
 * Stand-in for the meeting engine's conference callback of the breakout-room master instance (the Java end of a native sink, not rebuilt): a
 * component of conference instance type 2 that is up between initialize and unInitialize.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;

public class ZmConfBoMasterCallback extends ConfInstComponent {
    private static final ZmConfBoMasterCallback instance = new ZmConfBoMasterCallback();

    private ZmConfBoMasterCallback() {
        super(2);
    }

    public static ZmConfBoMasterCallback getInstance() {
        return instance;
    }

    @Override
    public String getTag() {
        return "ZmConfBoMasterCallback";
    }
}
