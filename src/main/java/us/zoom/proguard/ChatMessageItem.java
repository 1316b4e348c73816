package us.zoom.proguard;

/** One received in-meeting chat message as the meeting screen reads it: its text. */
public class ChatMessageItem {
    private final String content;

    public ChatMessageItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
