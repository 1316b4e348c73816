/*
 * Stand-in for the meeting engine's green room (webinar backstage) manager (native, not rebuilt):
 * whether this client is in the green room, kept in memory.
 */
package com.belrozo.videobox.confapp.gr;

public class GRMgr {
    private static final GRMgr instance = new GRMgr();
    public boolean inGR;

    public static GRMgr getInstance() {
        return instance;
    }

    public boolean isInGR() {
        return inGR;
    }
}
