package us.zoom.proguard;

/**
 * A chat message found for a link: its session, id, the id of its thread's first message, and time.
 */
public class MessageInfo {
    private final String sessionId;
    private final String messageId;
    private final String threadId;
    private final long serverTime;

    public MessageInfo(String sessionId, String messageId, String threadId, long serverTime) {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.threadId = threadId;
        this.serverTime = serverTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getThreadId() {
        return threadId;
    }

    public long getServerTime() {
        return serverTime;
    }
}
