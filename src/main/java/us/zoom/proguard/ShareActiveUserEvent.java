package us.zoom.proguard;

/**
 * The user whose share is active changed: the conference instance it belongs to and the user.
 */
public class ShareActiveUserEvent {
    public final int confInstType;
    public final long userId;

    public ShareActiveUserEvent(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    /** The conference instance type the active share belongs to. */
    public int getType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }
}
