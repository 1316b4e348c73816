/*
 * Stand-in for the meeting engine's breakout-room master conference instance, type 2 (the main
 * meeting seen from a breakout room; native, not rebuilt), kept in memory.
 */
package com.belrozo.videobox.conference.jni.confinst;

public class ZmBoMasterConfInst extends ZmBaseConfInst {
    private static final ZmBoMasterConfInst instance = new ZmBoMasterConfInst();

    private ZmBoMasterConfInst() {
        super(2, new IConfContext() {
        });
    }

    public static ZmBoMasterConfInst getInstance() {
        return instance;
    }
}
