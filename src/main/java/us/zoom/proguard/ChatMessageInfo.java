package us.zoom.proguard;

/**
 * An in-meeting chat message as a dialog sees it: who sent it and to whom.
 */
public class ChatMessageInfo {
    private final long senderId;
    private final long targetId;

    public ChatMessageInfo(long senderId, long targetId) {
        this.senderId = senderId;
        this.targetId = targetId;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getTargetId() {
        return targetId;
    }
}
