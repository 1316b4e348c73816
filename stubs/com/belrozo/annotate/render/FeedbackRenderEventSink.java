/*
 * Stand-in for the annotation engine's feedback renderer (native, not rebuilt): the marks others'
 * pointers leave over the whiteboard, cleared a while after the pages change.
 */
package com.belrozo.annotate.render;

import android.os.SystemClock;

public class FeedbackRenderEventSink {
    private final AnnoRender annoRender = new AnnoRender();

    public AnnoRender getAnnoRender() {
        return annoRender;
    }

    public static class AnnoRender {
        /** When the feedback marks are next cleared (elapsed realtime), 0 for not planned. */
        public long clearAt;

        public void startFeedbackClearTimer(int seconds) {
            clearAt = SystemClock.elapsedRealtime() + seconds * 1000L;
        }
    }
}
