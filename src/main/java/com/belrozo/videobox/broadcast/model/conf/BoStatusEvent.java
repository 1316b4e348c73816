package com.belrozo.videobox.broadcast.model.conf;

import java.io.Serializable;

/**
 * A breakout-room status change that has started: joining (true) or leaving a room, why the room
 * is joined, and the breakout-room status at that moment.
 */
public class BoStatusEvent implements Serializable {
    public final boolean join;
    public final int joinReason;
    public final int boStatus;

    public BoStatusEvent(boolean join, int joinReason, int boStatus) {
        this.join = join;
        this.joinReason = joinReason;
        this.boStatus = boStatus;
    }
}
