package us.zoom.module.data.model;

/** A user's status change the meeting module tells the others: 1 made co-host, 2 breakout moderator changed. */
public class UserStatusEventData {
    private final int cmdType;

    public UserStatusEventData(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getCmdType() {
        return cmdType;
    }
}
