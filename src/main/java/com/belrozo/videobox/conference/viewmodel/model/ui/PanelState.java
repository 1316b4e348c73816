package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * Mutable panel state. A new instance starts hidden, unmuted and with a zero timestamp.
 */
public class PanelState {

    public long timestamp = 0;

    public boolean muted = false;
    public boolean visible = false;

    /** For the archive panel: the meeting's archive status, and whether its tip shows too. */
    public long archiveStatus = 0;
    public boolean needShowTip = false;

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

    /** The archive panel's name for visible. */
    public boolean isShow() {
        return visible;
    }

    public long getArchiveStatus() {
        return archiveStatus;
    }

    public boolean needShowTip() {
        return needShowTip;
    }
}
