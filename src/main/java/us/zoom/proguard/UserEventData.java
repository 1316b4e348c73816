package us.zoom.proguard;

/**
 * One user event as the meeting engine reports it: the user's id, a second id of the event (such
 * as the user's join index) and the size of the user list it came with.
 */
public class UserEventData {
    public final long userId;
    public final long param;
    public final int size;

    public UserEventData(long userId, long param, int size) {
        this.userId = userId;
        this.param = param;
        this.size = size;
    }
}
