package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the meeting engine's attention-tracking events (whether a user keeps the meeting in
 * focus) to the listeners of the meeting screens.
 */
public class AttentionTrackEventSinkUI {
    private static final AttentionTrackEventSinkUI instance = new AttentionTrackEventSinkUI();
    private final List<SimpleAttentionTrackEventSinkUIListener> listeners = new ArrayList<>();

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

    /** The engine's event: the user's attention changed. */
    public void OnUserAttentionStatusChanged(int userId, boolean isOnAttention) {
        for (SimpleAttentionTrackEventSinkUIListener listener : new ArrayList<>(listeners)) {
            listener.OnUserAttentionStatusChanged(userId, isOnAttention);
        }
    }

    /** A listener that ignores the events it does not override. */
    public static class SimpleAttentionTrackEventSinkUIListener {
        public void OnUserAttentionStatusChanged(int userId, boolean isOnAttention) {
        }
    }
}
