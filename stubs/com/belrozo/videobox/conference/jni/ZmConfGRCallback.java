/*
 * Stand-in for the meeting engine's conference callback of the green room instance (the Java end of a native sink, not rebuilt): a
 * component of conference instance type 4 that is up between initialize and unInitialize.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;

public class ZmConfGRCallback extends ConfInstComponent {
    private static final ZmConfGRCallback instance = new ZmConfGRCallback();

    private ZmConfGRCallback() {
        super(4);
    }

    public static ZmConfGRCallback getInstance() {
        return instance;
    }

    @Override
    public String getTag() {
        return "ZmConfGRCallback";
    }
}
