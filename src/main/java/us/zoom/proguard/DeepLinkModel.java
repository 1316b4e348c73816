package us.zoom.proguard;

/**
 * What a chat link points at: a session, a message in it (with its server time) or a contact's email.
 */
public class DeepLinkModel {
    private final String sessionId;
    private final String messageId;
    private final long serverTime;
    private final String email;

    public DeepLinkModel(String sessionId, String messageId, long serverTime, String email) {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.serverTime = serverTime;
        this.email = email;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getEmail() {
        return email;
    }
}
