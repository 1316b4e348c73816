/*
 * Pairs a message type with a payload of any type; both are fixed at construction, and getType
 * returns the same value as getMsgType.
 */
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;

/**
 * A message between the meeting's screens, with its payload.
 */
public class ConfInnerMsg<T> {
    private final ZmConfInnerMsgType msgType;
    private final T data;

    public ConfInnerMsg(ZmConfInnerMsgType msgType, T data) {
        this.msgType = msgType;
        this.data = data;
    }

    public ZmConfInnerMsgType getMsgType() {
        return msgType;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null payload prints as "null".
        return "ConfInnerMsg{msgType=" + msgType + ", data=" + data + "}";
    }

    public ZmConfInnerMsgType getType() {
        return getMsgType();
    }
}
