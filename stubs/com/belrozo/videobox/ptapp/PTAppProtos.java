/*
 * Stand-in for the meeting engine's app-side protobuf message types (generated code, not
 * rebuilt): only the messages and fields that the code in the build reads, read from protobuf's
 * wire format with the protobuf library; the third-party file storage's requests and answers
 * (FileStorage*) are plain values that the engine stand-in (EmbeddedFileIntegrationMgr) makes.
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
                    // Matches on the field number alone, so the wire type is never checked,
                    // whereas protobuf-generated parsers switch on the whole tag and treat a known
                    // field that arrives with an unexpected wire type as an unknown field.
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

    /** A storage request's id and outcome: retCode 0, or the storage's error code, with an auth link when it asks for one. */
    public static class FileStorageBaseResult {
        public final String reqId;
        public final long retCode;
        public final String errorMessage;
        public final String oauthLink;

        public FileStorageBaseResult(String reqId, long retCode, String errorMessage, String oauthLink) {
            this.reqId = reqId;
            this.retCode = retCode;
            this.errorMessage = errorMessage;
            this.oauthLink = oauthLink;
        }

        public String getReqId() {
            return reqId;
        }

        public long getRetCode() {
            return retCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getOauthLink() {
            return oauthLink;
        }
    }

    public static class FileStorageRootNodeInfo {
        public final String rootNodeId;

        public FileStorageRootNodeInfo(String rootNodeId) {
            this.rootNodeId = rootNodeId;
        }

        public String getRootNodeId() {
            return rootNodeId;
        }
    }

    public static class FileStorageGetRootNodeInfoResult {
        public final FileStorageBaseResult baseResult;
        public final String sessionId;
        public final FileStorageRootNodeInfo rootNodeInfo;

        public FileStorageGetRootNodeInfoResult(FileStorageBaseResult baseResult, String sessionId, FileStorageRootNodeInfo rootNodeInfo) {
            this.baseResult = baseResult;
            this.sessionId = sessionId;
            this.rootNodeInfo = rootNodeInfo;
        }

        public FileStorageBaseResult getBaseResult() {
            return baseResult;
        }

        public String getSessionId() {
            return sessionId;
        }

        public FileStorageRootNodeInfo getRootNodeInfo() {
            return rootNodeInfo;
        }
    }

    /** Where a storage file shared from one chat into another can be opened. */
    public static class FileStorageGetShareInfoResult {
        public final FileStorageBaseResult baseResult;
        public final String shareLink;

        public FileStorageGetShareInfoResult(FileStorageBaseResult baseResult, String shareLink) {
            this.baseResult = baseResult;
            this.shareLink = shareLink;
        }

        public FileStorageBaseResult getBaseResult() {
            return baseResult;
        }

        public String getShareLink() {
            return shareLink;
        }
    }

    public static class FileStorageSupportedTypeResult {
        public final FileStorageBaseResult baseResult;
        public final java.util.List<Integer> supportedTypes;

        public FileStorageSupportedTypeResult(FileStorageBaseResult baseResult, java.util.List<Integer> supportedTypes) {
            this.baseResult = baseResult;
            this.supportedTypes = supportedTypes;
        }

        public FileStorageBaseResult getBaseResult() {
            return baseResult;
        }

        /**
         * Returns the list given to the constructor rather than an unmodifiable list, as a
         * protobuf repeated-field getter would.
         */
        public java.util.List<Integer> getSupportedTypesList() {
            return supportedTypes;
        }
    }

    public static class FileStorageAuthResult {
        public final boolean result;

        public FileStorageAuthResult(boolean result) {
            this.result = result;
        }

        public boolean getResult() {
            return result;
        }
    }

    public static class FileStorageGetShareInfoParam {
        public String sourceImChannelId;
        public String nodeId;
        public String targetImChannelId;

        /**
         * The message object serves as its own builder, and build() below returns that same
         * object, whereas protobuf-generated code keeps a separate Builder type whose build()
         * makes a new message.
         */
        public static FileStorageGetShareInfoParam newBuilder() {
            return new FileStorageGetShareInfoParam();
        }

        /**
         * Accepts null, which a protobuf-generated string setter rejects with
         * NullPointerException.
         */
        public FileStorageGetShareInfoParam setSourceImChannelId(String value) {
            sourceImChannelId = value;
            return this;
        }

        public FileStorageGetShareInfoParam setNodeId(String value) {
            nodeId = value;
            return this;
        }

        public FileStorageGetShareInfoParam setTargetImChannelId(String value) {
            targetImChannelId = value;
            return this;
        }

        public FileStorageGetShareInfoParam build() {
            return this;
        }
    }

    public static class FileStorageDeleteFileParam {
        public String imChannelId;
        public String nodeId;

        public static FileStorageDeleteFileParam newBuilder() {
            return new FileStorageDeleteFileParam();
        }

        public FileStorageDeleteFileParam setImChannelId(String value) {
            imChannelId = value;
            return this;
        }

        public FileStorageDeleteFileParam setNodeId(String value) {
            nodeId = value;
            return this;
        }

        public FileStorageDeleteFileParam build() {
            return this;
        }
    }
}
