/*
 * Stand-in for the engine's usage-event tracking (analytics, not rebuilt): the events are kept in
 * memory, in the order they came.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class ZoomLogEventTracking {
    public static final List<String> events = new ArrayList<>();

    public static void eventTrackIntegrationFileShare(int integrationType, boolean isFromMessage, int thirdFileStorage) {
        events.add("integration_file_share " + integrationType + " " + isFromMessage + " " + thirdFileStorage);
    }

    public static void eventTrackOpenContent(boolean isGroup) {
        events.add("open_content " + isGroup);
    }

    public static void eventTrackWhiteboardPreview(int location, int event) {
        events.add("whiteboard_preview " + location + " " + event);
    }
}
