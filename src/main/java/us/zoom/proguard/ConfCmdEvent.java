package us.zoom.proguard;

/**
 * A conference command of the meeting engine: the conference instance it comes from, its type
 * (for device events 1 microphone, 3 audio device) and its status.
 */
public class ConfCmdEvent {
    private final int confInstType;
    private final int cmdType;
    private final long status;

    public ConfCmdEvent(int confInstType, int cmdType, long status) {
        this.confInstType = confInstType;
        this.cmdType = cmdType;
        this.status = status;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public int getCmdType() {
        return cmdType;
    }

    public long getStatus() {
        return status;
    }

    /** The command, under the name the thumbnail's handler uses. */
    public int getCmd() {
        return getCmdType();
    }
}
