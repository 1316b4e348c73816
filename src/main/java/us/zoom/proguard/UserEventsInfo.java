package us.zoom.proguard;

/**
 * Users joined or left the meeting (the event type and the users' node ids).
 */
public class UserEventsInfo {
    public final int eventType;
    public final long[] userIds;

    public UserEventsInfo(int eventType, long[] userIds) {
        this.eventType = eventType;
        this.userIds = userIds;
    }
}
