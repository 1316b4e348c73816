package com.belrozo.videobox.broadcast.model.pt;

/**
 * An event from the app side about an invitation (1 the invitation was taken elsewhere, 2 the
 * call was declined), with the invitation as the engine's serialized InvitationItem.
 */
public class PtCommonEventData {
    public final int eventType;
    public final byte[] data;

    public PtCommonEventData(int eventType, byte[] data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public byte[] getData() {
        return data;
    }
}
