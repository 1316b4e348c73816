package us.zoom.proguard;

/** How many chat messages this client has not read; invalid (-1) where there is no such chat. */
public class UnreadMessageInfo {
    private final int unreadCount;

    public UnreadMessageInfo(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isInvalid() {
        return unreadCount < 0;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
