/*
 * Stand-in for the meeting engine's app-side protobuf message types (generated code, not
 * rebuilt): only the messages and fields that the code in the build reads, read from protobuf's
 * wire format with the protobuf library.
 */
package com.belrozo.videobox.ptapp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public class PTAppProtos {

    /**
     * An invitation to a meeting: its number (field 1), who invites (field 2) and whether it went
     * unanswered until it timed out (field 3).
     */
    public static class InvitationItem {
        public long meetingNumber;
        public String fromUserScreenName = "";
        public boolean isTimeOut;

        public static InvitationItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            InvitationItem item = new InvitationItem();
            CodedInputStream input = CodedInputStream.newInstance(data);
            try {
                for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                    switch (tag >>> 3) {
                        case 1:
                            item.meetingNumber = input.readInt64();
                            break;
                        case 2:
                            item.fromUserScreenName = input.readString();
                            break;
                        case 3:
                            item.isTimeOut = input.readBool();
                            break;
                        default:
                            input.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return item;
        }

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public String getFromUserScreenName() {
            return fromUserScreenName;
        }

        public boolean getIsTimeOut() {
            return isTimeOut;
        }
    }
}
