/*
 * Stand-in for the MoEngage SDK's tracking helper (no registry serves the SDK). It keeps, in
 * memory, the app status and the events that the real SDK would send to its servers.
 */
package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.List;

public class MoEHelper {
    private static MoEHelper instance;
    public AppStatus appStatus;
    public final List<String> trackedEvents = new ArrayList<>();
    public final List<Properties> trackedProperties = new ArrayList<>();

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void setAppStatus(AppStatus status) {
        appStatus = status;
    }

    public void trackEvent(String name, Properties properties) {
        trackedEvents.add(name);
        trackedProperties.add(properties);
    }
}
