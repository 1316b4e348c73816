package us.zoom.module.data.types;

/** Commands of the breakout-room module's messages to the other modules, with the code each carries. */
public enum ZmBOExternalMsgType {
    EXT_MSG_BO_MASTER_CONF_USERLIST_UPDATED(0),
    EXT_MSG_BO_HIDE_NORMAL_MESSAGE_BUTTON_TIP(1),
    EXT_MSG_BO_COUNTDOWN(2),
    EXT_MSG_BO_STOP_REQUEST(3),
    EXT_MSG_BO_SHOW_TIP_BO_HELP_REQUEST_NOTIFIED(4),
    EXT_MSG_BO_PENDING_START_REQUEST(5),
    EXT_MSG_BO_CLEAR_BO_TIPS(6),
    EXT_MSG_BO_BROADCAST_MESSAGE_RECEIVED(7),
    EXT_MSG_BO_ROOM_TITLE_CHANGE(8);

    public final int code;

    ZmBOExternalMsgType(int code) {
        this.code = code;
    }
}
