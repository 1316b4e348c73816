package us.zoom.proguard;

/**
 * One in-meeting chat message as the meeting engine reports it: whether it came from a dialog,
 * its file id, time stamp, message id, sender, text, thread (group) id and acknowledgement id.
 */
public class ChatMessageData {
    public final boolean isFrDlg;
    public final String fileId;
    public final long ts;
    public final String id;
    public final long sender;
    public final String msgStr;
    public final String groupId;
    public final long ackId;

    public ChatMessageData(boolean isFrDlg, String fileId, long ts, String id, long sender, String msgStr,
            String groupId, long ackId) {
        this.isFrDlg = isFrDlg;
        this.fileId = fileId;
        this.ts = ts;
        this.id = id;
        this.sender = sender;
        this.msgStr = msgStr;
        this.groupId = groupId;
        this.ackId = ackId;
    }
}
