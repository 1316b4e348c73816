/*
 * Stand-in for the chat engine's file content manager (native, not rebuilt): the files of the
 * learner's chats kept by ZoomMessenger, read, shared to other chats and deleted there; the server's
 * answers come later through ZoomMessengerUI.
 */
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.List;

public class MMFileContentMgr {
    private final ZoomMessenger messenger;

    MMFileContentMgr(ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    public ZoomFile getFileWithWebFileID(String webFileID) {
        return webFileID == null ? null : messenger.files.get(webFileID);
    }

    /** Gives back a file object got from this manager (nothing is held for it here). */
    public void destroyFileObject(ZoomFile file) {
    }

    /** Asks for an image's preview; the preview server is not reached here, so none comes. */
    public String downloadImgPreview(String webFileID) {
        return messenger.nextRequestId();
    }

    public String downloadPreviewAttachment(String webFileID) {
        return messenger.nextRequestId();
    }

    public boolean syncFileInfoByFileID(String webFileID) {
        return messenger.files.containsKey(webFileID);
    }

    /**
     * Deletes the learner's own file from the chat: its request id, or null when the file is unknown,
     * not the learner's or the server is out of reach. Indicate_FileDeleted follows.
     */
    public String deleteFile(MMZoomFile file, String sessionId) {
        ZoomFile zoomFile = file == null ? null : messenger.files.get(file.getWebID());
        if (zoomFile == null || !messenger.connectionGood || !messenger.myself.jid.equals(zoomFile.ownerJid)) {
            return null;
        }
        String reqId = messenger.nextRequestId();
        messenger.files.remove(zoomFile.webFileID);
        ZoomMessenger.later(() -> ZoomMessengerUI.getInstance().dispatch(l -> l.Indicate_FileDeleted(reqId, zoomFile.webFileID, 0)));
        return reqId;
    }

    /**
     * Shares a file into other chats (session ids): its request id, or null when the file is unknown
     * or the server is out of reach. Indicate_FileShared follows for each chat.
     */
    public String shareFile(String webFileID, List<String> sessionIds) {
        ZoomFile zoomFile = messenger.files.get(webFileID);
        if (zoomFile == null || !messenger.connectionGood) {
            return null;
        }
        String reqId = messenger.nextRequestId();
        for (String sessionId : sessionIds) {
            zoomFile.shares.put(sessionId, System.currentTimeMillis());
            ZoomMessenger.later(() -> ZoomMessengerUI.getInstance().dispatch(
                    l -> l.Indicate_FileShared(reqId, webFileID, sessionId, sessionId, "", 0)));
        }
        return reqId;
    }
}
