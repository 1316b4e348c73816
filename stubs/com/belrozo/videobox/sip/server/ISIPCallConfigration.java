/*
 * Stand-in for the phone system's call settings (engine, not rebuilt), kept in memory: whether the
 * tip about hiding the caller ID is shown before calling a number that hides it.
 */
package com.belrozo.videobox.sip.server;

public class ISIPCallConfigration {
    public boolean callerIdHiddenTipEnabled = true;

    public boolean isCallerIdHiddenTipEnabled() {
        return callerIdHiddenTipEnabled;
    }

    public void setCallerIdHiddenTipEnabled(boolean enabled) {
        callerIdHiddenTipEnabled = enabled;
    }
}
