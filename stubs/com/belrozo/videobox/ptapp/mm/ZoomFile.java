/*
 * Stand-in for the chat engine's file object (native, not rebuilt): a file shared in the learner's
 * chats (when, per chat), or a file of a chat's third-party storage (in a storage folder).
 */
package com.belrozo.videobox.ptapp.mm;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZoomFile {
    public final String webFileID;
    public String fileName;
    public String ownerJid;
    /** The engine's file type: 1 and 4 images, 6 never listed, 7 a link of an integration, others documents. */
    public int fileType;
    public long fileSize;
    public boolean whiteboard;
    /** The whiteboard's or the integration's link. */
    public String link;
    /** 0 for a file sent in chat; the storage type for a file of a third-party storage. */
    public int storageSource;
    /** The storage folder holding it (storage files only). */
    public String parentId;
    public String previewPath;
    /** When the file was shared, per chat session id. */
    public final Map<String, Long> shares = new LinkedHashMap<>();

    public ZoomFile(String webFileID, String fileName) {
        this.webFileID = webFileID;
        this.fileName = fileName;
    }

    public String getWebFileID() {
        return webFileID;
    }
}
