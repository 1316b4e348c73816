/*
 * Stand-in for the chat engine's protobuf message types (generated code, not rebuilt): plain values
 * with only the fields that the code reads and the engine stand-in (SearchMgr, ZoomMessenger) fills.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class IMProtos {

    /** One hit of a file search: a file, or a folder of the third-party storage. */
    public static class FileFilterSearchResult {
        public final String fileId;
        public final String folderId;
        public final String folderName;

        public FileFilterSearchResult(String fileId, String folderId, String folderName) {
            this.fileId = fileId;
            this.folderId = folderId;
            this.folderName = folderName;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFolderId() {
            return folderId;
        }

        public String getFolderName() {
            return folderName;
        }
    }

    /** One page of hits; searchAfter is the cursor of the next page, blank after the last. */
    public static class FileFilterSearchResults {
        public final long totalSize;
        public final String searchAfter;
        public final List<FileFilterSearchResult> searchResultList;

        public FileFilterSearchResults(long totalSize, String searchAfter, List<FileFilterSearchResult> searchResultList) {
            this.totalSize = totalSize;
            this.searchAfter = searchAfter;
            this.searchResultList = searchResultList;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public String getSearchAfter() {
            return searchAfter;
        }

        /**
         * Hands back the very list the constructor was given, so later changes to that list show
         * through, whereas a protobuf message's repeated-field getter returns a list that cannot
         * be changed.
         */
        public List<FileFilterSearchResult> getSearchResultList() {
            return searchResultList;
        }
    }

    /** What a file search asks for (the setters are the builder's). */
    public static class FileSearchFilter {
        public String keyWord = "";
        public String searchAfter = "";
        public int pageSize;
        public int type;
        public int resourceType;
        public int sortType;
        public int fileType;
        public long startTime;
        public long endTime;
        public final List<Integer> channelTypes = new ArrayList<>();
        /**
         * parentId, sessionId, senderJid and sendbyId stay null until set, whereas protobuf gives
         * an empty string for a string field that was never set.
         */
        public String parentId;
        public boolean onlyP2P;
        public String sessionId;
        public String senderJid;
        public String sendbyId;
        public boolean isStarred;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final FileSearchFilter filter = new FileSearchFilter();

            /**
             * These setters accept null; protobuf-generated string setters throw
             * NullPointerException on null.
             */
            public Builder setKeyWord(String value) { filter.keyWord = value; return this; }
            public Builder setSearchAfter(String value) { filter.searchAfter = value; return this; }
            public Builder setPageSize(int value) { filter.pageSize = value; return this; }
            public Builder setType(int value) { filter.type = value; return this; }
            public Builder setResourceType(int value) { filter.resourceType = value; return this; }
            public Builder setSortType(int value) { filter.sortType = value; return this; }
            public Builder setFileType(int value) { filter.fileType = value; return this; }
            public Builder setStartTime(long value) { filter.startTime = value; return this; }
            public Builder setEndTime(long value) { filter.endTime = value; return this; }
            public Builder addChannelType(int value) { filter.channelTypes.add(value); return this; }
            public Builder addAllChannelType(Iterable<Integer> values) { for (Integer v : values) filter.channelTypes.add(v); return this; }
            public Builder setParentId(String value) { filter.parentId = value; return this; }
            public Builder setOnlyP2P(boolean value) { filter.onlyP2P = value; return this; }
            public Builder setSessionId(String value) { filter.sessionId = value; return this; }
            public Builder setSenderJid(String value) { filter.senderJid = value; return this; }
            public Builder setSendbyId(String value) { filter.sendbyId = value; return this; }
            public Builder setIsStarred(boolean value) { filter.isStarred = value; return this; }

            public FileSearchFilter build() {
                // Returns the builder's one filter itself, so setter calls made after build()
                // still change it, unlike protobuf, where build() returns a new message that the
                // builder no longer touches.
                return filter;
            }
        }
    }

    /**
     * A change in a chat's third-party storage: action 0 rename, 1 delete, 3 add, 7 edit, 15 move;
     * node type 1 a file, 2 a folder.
     */
    public static class FileEventInfoRsp {
        public final int action;
        public final int nodetype;
        public final String sessionId;
        public final String fileId;
        public final String name;
        public final String parentId;
        public final String originalParentId;

        public FileEventInfoRsp(int action, int nodetype, String sessionId, String fileId, String name, String parentId, String originalParentId) {
            this.action = action;
            this.nodetype = nodetype;
            this.sessionId = sessionId;
            this.fileId = fileId;
            this.name = name;
            this.parentId = parentId;
            this.originalParentId = originalParentId;
        }

        public int getAction() { return action; }
        public int getNodetype() { return nodetype; }
        public String getSessionId() { return sessionId; }
        public String getFileId() { return fileId; }
        public String getName() { return name; }
        public String getParentId() { return parentId; }
        public String getOriginalParentId() { return originalParentId; }
    }
}
