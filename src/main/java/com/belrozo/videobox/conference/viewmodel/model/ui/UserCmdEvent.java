package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * A user command of the meeting engine for the screen reader: the command (41 hand raised, 42 hand
 * lowered) and its result, the node id of the user it is about.
 */
public class UserCmdEvent {
    private final int cmd;
    private final long ret;

    public UserCmdEvent(int cmd, long ret) {
        this.cmd = cmd;
        this.ret = ret;
    }

    public int getCmd() {
        return cmd;
    }

    public long getRet() {
        return ret;
    }
}
