package us.zoom.proguard;

/**
 * A device event of the meeting engine: its type (1 microphone, 3 audio device) and status.
 */
public class ConfCmdEvent {
    private final int type;
    private final long status;

    public ConfCmdEvent(int type, long status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public long getStatus() {
        return status;
    }
}
