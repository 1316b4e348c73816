/*
 * Pairs an enabled flag with a long time, both final and set only by the constructor, so an
 * instance never changes.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class TimedFlag {

    public final boolean enabled;
    public final long time;

    public TimedFlag(boolean enabled, long time) {
        this.enabled = enabled;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
