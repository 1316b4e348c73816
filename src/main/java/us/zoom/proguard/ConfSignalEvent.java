package us.zoom.proguard;

import android.content.res.Configuration;

/**
 * A change of the meeting screen's configuration (size, orientation), handed to the control
 * layout's containers so they lay themselves out again.
 */
public class ConfSignalEvent {
    public final Configuration configuration;

    public ConfSignalEvent(Configuration configuration) {
        this.configuration = configuration;
    }

}
