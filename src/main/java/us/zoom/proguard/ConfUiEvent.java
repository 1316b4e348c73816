package us.zoom.proguard;

/**
 * A UI command with its payload, as dispatched to the meeting screen.
 */
public class ConfUiEvent<T> {
    private final ConfUiCmdData cmd;
    private final T data;

    public ConfUiEvent(ConfUiCmdData cmd, T data) {
        this.cmd = cmd;
        this.data = data;
    }

    public ConfUiCmdData getCommand() {
        return cmd;
    }

    /** The command, under its shorter name. */
    public ConfUiCmdData getCmd() {
        return getCommand();
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ConfUiEvent{cmd=" + cmd + ", data=" + data + "}";
    }

    /** The command, under the name the thumbnail's handlers use. */
    public ConfUiCmdData getCmdInfo() {
        return getCommand();
    }
}
