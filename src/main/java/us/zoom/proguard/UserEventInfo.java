package us.zoom.proguard;

/**
 * One user of a user event (joined, left, changed) as a dialog sees it.
 */
public class UserEventInfo {
    private final long userId;

    public UserEventInfo(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
