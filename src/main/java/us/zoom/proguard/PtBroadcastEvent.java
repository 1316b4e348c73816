package us.zoom.proguard;

import java.io.Serializable;

/**
 * An event the meeting sends to the app side as a broadcast: its type (2 call a room system back,
 * with its CallBackInfo; 3 breakout-room status change started, 4 breakout-room status change
 * complete) and its data, if any.
 */
public class PtBroadcastEvent implements Serializable {
    public final int type;
    public final Serializable data;

    public PtBroadcastEvent(int type, Serializable data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Serializable getData() {
        return data;
    }
}
