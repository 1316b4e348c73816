/*
 * Stand-in for the chat engine's search manager (native, not rebuilt): searches the files kept by
 * ZoomMessenger a page at a time and answers later through IMCallbackUI with the request's id.
 * Files of a chat are searched in that chat (by sender for a one-to-one chat): with a parent, the
 * storage's files in that folder; without, the files sent in chat, or for the storage's channel
 * types (2, 4) alone the storage's files in any folder. Folders (resource type 1) and storage files
 * only come from a linked, authorised storage.
 * File types: 1 any, 2 images, 7 whiteboards. Sorts: 3 by name, 6 newest first, others as kept.
 */
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.IMCallbackUI;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SearchMgr {
    /** Answer codes: 0 done, 5 the server is out of reach. */
    public static final int SEARCH_OK = 0;
    public static final int SEARCH_OFFLINE = 5;
    private final ZoomMessenger messenger;

    SearchMgr(ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    public String searchFilesContent(IMProtos.FileSearchFilter filter) {
        String reqId = messenger.nextRequestId();
        ZoomMessenger.later(() -> {
            if (!messenger.connectionGood) {
                IMCallbackUI.getInstance().Indicate_SearchFileResponse(reqId, SEARCH_OFFLINE, new IMProtos.FileFilterSearchResults(0, "", new ArrayList<>()));
                return;
            }
            List<IMProtos.FileFilterSearchResult> hits = filter.resourceType == 1 ? folders(filter) : files(filter);
            int from = filter.searchAfter == null || filter.searchAfter.isEmpty() ? 0 : Integer.parseInt(filter.searchAfter);
            int to = Math.min(hits.size(), from + Math.max(1, filter.pageSize));
            IMCallbackUI.getInstance().Indicate_SearchFileResponse(reqId, SEARCH_OK, new IMProtos.FileFilterSearchResults(
                    hits.size(), to < hits.size() ? String.valueOf(to) : "", new ArrayList<>(hits.subList(Math.min(from, to), to))));
        });
        return reqId;
    }

    private String session(IMProtos.FileSearchFilter filter) {
        return filter.onlyP2P ? filter.senderJid : filter.sessionId;
    }

    private List<IMProtos.FileFilterSearchResult> folders(IMProtos.FileSearchFilter filter) {
        List<IMProtos.FileFilterSearchResult> hits = new ArrayList<>();
        EmbeddedFileIntegrationMgr storage = messenger.fileIntegrationMgr;
        if (storage.authorised && storage.channels.contains(session(filter))) {
            String parent = filter.parentId == null ? storage.rootNodeId : filter.parentId;
            for (EmbeddedFileIntegrationMgr.Folder folder : storage.folders.values()) {
                if (folder.parentId.equals(parent) && matches(folder.name, filter.keyWord)) {
                    hits.add(new IMProtos.FileFilterSearchResult(null, folder.id, folder.name));
                }
            }
        }
        return hits;
    }

    private List<IMProtos.FileFilterSearchResult> files(IMProtos.FileSearchFilter filter) {
        String session = session(filter);
        boolean storageChannels = !filter.channelTypes.isEmpty();
        for (int channelType : filter.channelTypes) {
            storageChannels &= channelType == 2 || channelType == 4;
        }
        List<ZoomFile> found = new ArrayList<>();
        for (ZoomFile file : messenger.files.values()) {
            Long shared = session == null ? null : file.shares.get(session);
            boolean inPlace = filter.parentId != null ? filter.parentId.equals(file.parentId)
                    : storageChannels ? file.parentId != null && messenger.fileIntegrationMgr.authorised : file.parentId == null;
            boolean ofType = filter.fileType == 2 ? file.fileType == 1 || file.fileType == 4
                    : filter.fileType == 7 ? file.whiteboard : true;
            boolean inTime = shared != null && (filter.startTime <= 0 || shared >= filter.startTime)
                    && (filter.endTime <= 0 || shared <= filter.endTime);
            boolean bySender = filter.sendbyId == null || filter.sendbyId.equals(file.ownerJid);
            if (inPlace && ofType && inTime && bySender && matches(file.fileName, filter.keyWord)) {
                found.add(file);
            }
        }
        if (filter.sortType == 3) {
            found.sort(Comparator.comparing(f -> f.fileName.toLowerCase(Locale.ROOT)));
        } else if (filter.sortType == 6) {
            found.sort(Comparator.comparing((ZoomFile f) -> f.shares.get(session)).reversed());
        }
        List<IMProtos.FileFilterSearchResult> hits = new ArrayList<>();
        for (ZoomFile file : found) {
            hits.add(new IMProtos.FileFilterSearchResult(file.webFileID, null, null));
        }
        return hits;
    }

    private static boolean matches(String name, String keyWord) {
        return keyWord == null || keyWord.isEmpty() || name.toLowerCase(Locale.ROOT).contains(keyWord.toLowerCase(Locale.ROOT));
    }
}
