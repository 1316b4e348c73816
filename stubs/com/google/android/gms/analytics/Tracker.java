/*
 * Stand-in for a Google Analytics tracker (play-services-analytics-impl is not on Maven Central):
 * keeps its configuration and switches.
 */
package com.google.android.gms.analytics;

public class Tracker {
    public final int configResId;
    public boolean exceptionReporting;
    public boolean advertisingIdCollection;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }
}
