package com.belrozo.videobox.monitorlog;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;

/**
 * The monitor log. Events built with com.belrozo.videobox.monitorlog.a.b wait in pendingEvents
 * until j() writes them out, one log line each, and empties the queue.
 */
public class b {

    public static final String TAG = "MonitorLog";
    public static final b instance = new b();
    public final List<String> pendingEvents = new ArrayList<>();

    public static b k() {
        return instance;
    }

    public void j() {
        for (String event : this.pendingEvents) {
            ZMLog.i(TAG, event);
        }
        this.pendingEvents.clear();
    }
}
