/*
 * Stand-in for the meeting engine's green room (webinar backstage) manager (native, not rebuilt):
 * whether the meeting has a green room and whether this client is in it, kept in memory.
 */
package com.belrozo.videobox.confapp.gr;

public class GRMgr {
    private static final GRMgr instance = new GRMgr();
    public boolean inGR;
    public boolean grEnable;

    public static GRMgr getInstance() {
        return instance;
    }

    public boolean isInGR() {
        return inGR;
    }

    public boolean isGREnable() {
        return grEnable;
    }
}
