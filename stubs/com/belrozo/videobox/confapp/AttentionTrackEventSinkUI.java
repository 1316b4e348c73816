/*
 * Stand-in for the meeting engine's attention-tracking event sink (native, not rebuilt): the
 * engine reports that a user's attention (whether the meeting app is in front on their device)
 * changed, and the sink hands it to every listener.
 */
package com.belrozo.videobox.confapp;

import java.util.ArrayList;

public class AttentionTrackEventSinkUI {
    private static final AttentionTrackEventSinkUI instance = new AttentionTrackEventSinkUI();
    private final ArrayList<SimpleAttentionTrackEventSinkUIListener> listeners = new ArrayList<>();

    public static AttentionTrackEventSinkUI getInstance() {
        return instance;
    }

    public void addListener(SimpleAttentionTrackEventSinkUIListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SimpleAttentionTrackEventSinkUIListener listener) {
        listeners.remove(listener);
    }

    /** The engine's event: the user's attention is on the meeting (open) or elsewhere. */
    public void OnUserAttentionStatusChanged(int userId, boolean isOpen) {
        for (SimpleAttentionTrackEventSinkUIListener listener : new ArrayList<>(listeners)) {
            listener.OnUserAttentionStatusChanged(userId, isOpen);
        }
    }

    /** A listener overriding only the events it needs. */
    public static class SimpleAttentionTrackEventSinkUIListener {
        public void OnUserAttentionStatusChanged(int userId, boolean isOpen) {
        }
    }
}
