package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A chat file as the file screens show it, read from the engine's file object.
 */
public class MMZoomFile {
    /** One chat the file was shared into, and when. */
    public static class ShareAction {
        private final String sharee;
        private final long shareTime;

        public ShareAction(String sharee, long shareTime) {
            this.sharee = sharee;
            this.shareTime = shareTime;
        }

        public String getSharee() {
            return sharee;
        }

        public long getShareTime() {
            return shareTime;
        }
    }

    private String webID;
    private String fileName;
    private String ownerJid;
    private int fileType;
    private long fileSize;
    private boolean whiteboard;
    private String link;
    private int fileStorageSource;
    private String picturePreviewPath;
    private final List<ShareAction> shareAction = new ArrayList<>();

    public static MMZoomFile initWithZoomFile(ZoomFile file, MMFileContentMgr mgr) {
        MMZoomFile zoomFile = new MMZoomFile();
        zoomFile.webID = file.webFileID;
        zoomFile.fileName = file.fileName;
        zoomFile.ownerJid = file.ownerJid;
        zoomFile.fileType = file.fileType;
        zoomFile.fileSize = file.fileSize;
        zoomFile.whiteboard = file.whiteboard;
        zoomFile.link = file.link;
        zoomFile.fileStorageSource = file.storageSource;
        zoomFile.picturePreviewPath = file.previewPath;
        for (Map.Entry<String, Long> share : file.shares.entrySet()) {
            zoomFile.shareAction.add(new ShareAction(share.getKey(), share.getValue()));
        }
        return zoomFile;
    }

    public String getWebID() {
        return webID;
    }

    public String getFileName() {
        return fileName;
    }

    public String getOwnerJid() {
        return ownerJid;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public List<ShareAction> getShareAction() {
        return shareAction;
    }

    /** When the file was last shared into the session, 0 if never. */
    public long getLastedShareTime(String sessionId) {
        long time = 0;
        for (ShareAction action : shareAction) {
            if (action.sharee.equals(sessionId)) {
                time = Math.max(time, action.shareTime);
            }
        }
        return time;
    }

    /** A file being deleted is listed nowhere; the engine forgets deleted files at once. */
    public boolean isDeletePending() {
        return false;
    }

    /** A file still being sent has no web id yet. */
    public boolean isPending() {
        return webID == null;
    }

    public String getReqId() {
        return webID;
    }

    public String getPicturePreviewPath() {
        return picturePreviewPath;
    }

    public String getAttachmentPreviewPath() {
        return null;
    }

    public boolean isPlayableVideo() {
        return false;
    }

    public boolean isWhiteboardPreview() {
        return whiteboard;
    }

    public String getWhiteboardLink() {
        return whiteboard ? link : null;
    }

    /** 0 for a file sent in chat, else the third-party storage that holds it. */
    public int getFileStorageSource() {
        return fileStorageSource;
    }

    /** Where a storage file opens (relative to the storage's site). */
    public String getLocationLink() {
        return fileStorageSource != 0 ? link : null;
    }

    /** Where a file shared by an integration (type 7) opens. */
    public String getFileIntegrationUrl() {
        return fileType == 7 ? link : null;
    }

    public boolean isIntegrationType() {
        return fileStorageSource != 0 || fileType == 7;
    }

    public int getFileIntegrationType() {
        return fileType == 7 ? 1 : 0;
    }

    public int getFileIntegrationThirdFileStorage() {
        return fileStorageSource;
    }
}
