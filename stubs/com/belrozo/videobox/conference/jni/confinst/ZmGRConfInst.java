/*
 * Stand-in for the meeting engine's green room (webinar backstage) conference instance, type 4
 * (native, not rebuilt), kept in memory.
 */
package com.belrozo.videobox.conference.jni.confinst;

public class ZmGRConfInst extends ZmBaseConfInst {
    private static final ZmGRConfInst instance = new ZmGRConfInst();

    private ZmGRConfInst() {
        super(4, new IConfContext() {
        });
    }

    public static ZmGRConfInst getInstance() {
        return instance;
    }
}
