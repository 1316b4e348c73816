/*
 * Stand-in for the meeting engine's protobuf messages about a meeting (generated code, not
 * rebuilt): only the message and field the code in the build reads.
 */
package com.belrozo.videobox.ptapp;

public class MeetingInfoProtos {

    /** A meeting as scheduled: its number and topic. */
    public static class MeetingInfoProto {
        public final long meetingNumber;
        public final String topic;

        public MeetingInfoProto(long meetingNumber, String topic) {
            this.meetingNumber = meetingNumber;
            this.topic = topic;
        }

        public String getTopic() {
            return topic;
        }
    }
}
