package us.zoom.proguard;

import java.util.List;

/** A batch of in-meeting chat messages that arrived together. */
public class ChatMessagesReceivedInfo {
    private final List<ChatMessageItem> messages;

    public ChatMessagesReceivedInfo(List<ChatMessageItem> messages) {
        this.messages = messages;
    }

    public List<ChatMessageItem> getMessages() {
        return messages;
    }
}
