/*
 * Stand-in for the meeting engine's protobuf message types (generated code, not rebuilt): only the
 * messages and fields that the code in the build reads.
 */
package com.belrozo.videobox.confapp;

public class ConfAppProtos {

    /** The user whose share is active, and the conference instance type the share belongs to. */
    public static class ActiveShareUserInfo {
        public int confInstType;

        public int getConfInstType() {
            return confInstType;
        }
    }
}
