package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * Mutable panel state. A new instance starts hidden, unmuted and with a zero timestamp.
 */
public class PanelState {

    public long timestamp = 0;

    public boolean muted = false;
    public boolean visible = false;

    public PanelState() {

    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
