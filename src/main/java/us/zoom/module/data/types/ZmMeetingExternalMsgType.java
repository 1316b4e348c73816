package us.zoom.module.data.types;

/** Commands of the meeting module's messages to the other modules. */
public enum ZmMeetingExternalMsgType {
    EXT_MSG_USER_CMD_USER_ASSIGNCOHOST,
    EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED
}
