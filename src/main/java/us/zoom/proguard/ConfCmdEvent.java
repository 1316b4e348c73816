package us.zoom.proguard;

/**
 * A conference command of the meeting engine: the conference instance it comes from and its type.
 */
public class ConfCmdEvent {
    private final int confInstType;
    private final int cmdType;

    public ConfCmdEvent(int confInstType, int cmdType) {
        this.confInstType = confInstType;
        this.cmdType = cmdType;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public int getCmdType() {
        return cmdType;
    }
}
