package com.belrozo.videobox.monitorlog;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;

/**
 * The monitor log. Events built with MonitorEventBuilder wait in pendingEvents
 * until flush() writes them out, one log line each, and empties the queue.
 */
public class MonitorLog {

    public static final String TAG = "MonitorLog";
    public static final MonitorLog instance = new MonitorLog();
    public final List<String> pendingEvents = new ArrayList<>();

    public static MonitorLog getInstance() {
        return instance;
    }

    public void flush() {
        for (String event : this.pendingEvents) {
            ZMLog.i(TAG, event);
        }
        this.pendingEvents.clear();
    }
}
