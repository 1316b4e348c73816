package us.zoom.proguard;

/**
 * A meeting-level event of the meeting engine: its type and the id it concerns.
 */
public class MeetingEvent {
    private final int type;
    private final long data;

    public MeetingEvent(int type, long data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public long getData() {
        return data;
    }
}
