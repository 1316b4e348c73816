package us.zoom.proguard;

/**
 * A webinar attendee raised or lowered a hand: the attendee's user id.
 */
public class RaiseLowerHandInfo {
    private final long userId;

    public RaiseLowerHandInfo(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
