/*
 * Keeps shared folder and file lists up to date from the native file content manager, along with
 * an erase-time cutoff that hides older shares. setLiveData must run first, since the methods that
 * read or change the lists use the holders it stores. Folder methods copy the current list, edit
 * the copy and post it, so the list already held is never mutated. File changes from search
 * results, single-file events or an erase-time recheck all go through
 * updateOrAddOrDeleteContentFiles. That method refetches each id, drops ineligible files, merges
 * the rest in place and sets the new list synchronously.
 */
package com.belrozo.videobox.repository;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.text.TextUtils;

import com.belrozo.videobox.model.ZmFolder;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import us.zoom.androidlib.util.ZMLog;

/**
 * Keeps the folder and file live data in sync with the file content manager.
 */
public final class FilesContentRepository {
    public MutableLiveData<List<ZmFolder>> foldersLiveData;
    public MutableLiveData<List<MMZoomFile>> filesLiveData;
    /**
     * Cutoff compared with each file's latest share time in isEligible checks; it is unboxed
     * there, so it must hold a non-null value once files are merged.
     */
    public MutableStateFlow<Long> eraseTimeLiveData;

    public static final Companion Companion = new Companion();

    /**
     * Builds a copy of the current folders (empty if none yet) and puts the new folder at the
     * head, so the newest added folder shows first.
     */
    public final void addFolder(@NotNull String name, @NotNull String id) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        ZMLog.d(TAG, Intrinsics.stringPlus("adding a folder ", name), new Object[0]);
        ArrayList<ZmFolder> filesList = new ArrayList<>();
        // postValue hands the list to the main thread later, so a getValue made right after this
        // call can still return the previous list.
        List<ZmFolder> currentFilesList = foldersLiveData.getValue() == null ?
                CollectionsKt.emptyList() : foldersLiveData.getValue();
        filesList.addAll(currentFilesList);
        filesList.add(0, new ZmFolder(id, name, null));
        foldersLiveData.postValue(filesList);
    }

    /**
     * Unlike addFolder, converts every search result to a folder and appends them after the
     * existing ones, keeping the results' order.
     */
    public final void addFolderList(@NotNull List<IMProtos.FileFilterSearchResult> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ZMLog.d(TAG, Intrinsics.stringPlus("adding folder list size  ", list.size()), new Object[0]);
        // collectionSizeOrDefault gives the list's own size here, so the new list is allocated to
        // fit all results.
        List<ZmFolder> newList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (IMProtos.FileFilterSearchResult it : list) {
            String folderId = it.getFolderId();
            Intrinsics.checkNotNullExpressionValue(folderId, "f.folderId");
            String folderName = it.getFolderName();
            newList.add(new ZmFolder(folderId, folderName, null));
        }
        ArrayList<ZmFolder> filesList = new ArrayList<>();
        List<ZmFolder> currentFilesList = foldersLiveData.getValue() == null ?
                CollectionsKt.emptyList() : foldersLiveData.getValue();
        filesList.addAll(currentFilesList);
        filesList.addAll(newList);
        foldersLiveData.postValue(filesList);
    }

    public static final String TAG = "FilesContentRepository";

    /**
     * Collects only the file ids from the search results and lets the merge decide which to show;
     * the list is not sorted, and results with ids a and b become [a, b].
     */
    public final void addFileList(IMProtos.FileFilterSearchResults response, String sessionId,
                                  boolean canUseCloudFile) {
        ZMLog.d(TAG, Intrinsics.stringPlus("adding file list totalSize  ", response.getTotalSize()), new Object[0]);
        List<String> list = new ArrayList<>();

        List<IMProtos.FileFilterSearchResult> searchResults = response.getSearchResultList();

        for (IMProtos.FileFilterSearchResult r : searchResults) {
            list.add(r.getFileId());
        }
        ZMLog.d(TAG, "response " + response.getTotalSize() + ' ' + response.getSearchResultList().size(),
                new Object[0]);
        // The fourth parameter is removeMSGType, so canUseCloudFile set to true drops files whose
        // storage source is 0 and type is 7.
        updateOrAddOrDeleteContentFiles(list, sessionId, false, canUseCloudFile);
    }

    /**
     * Removes every listed file whose web id matches; it posts only when something was removed, so
     * an unknown or empty id notifies no observer.
     */
    public final void deleteContentFile(@NotNull String fileId) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        if (fileId.length() == 0) {
            return;
        }
        ArrayList<MMZoomFile> filesList = new ArrayList<>();
        List<MMZoomFile> currentFilesList = filesLiveData.getValue() == null ?
                CollectionsKt.emptyList() : filesLiveData.getValue();
        filesList.addAll(currentFilesList);
        if (CollectionsKt.removeAll(filesList,
                new Function1<MMZoomFile, Boolean>() {
                    @Override
                    public final Boolean invoke(@NotNull MMZoomFile it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return Intrinsics.areEqual(it.getWebID(), fileId);
                    }
                })) {
            filesLiveData.postValue(filesList);
        }
    }

    /**
     * Same removal as deleteContentFile, but for folders matched by folder id.
     */
    public final void deleteContentFolder(@NotNull String fileId) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        if (fileId.length() == 0) {
            return;
        }

        ArrayList<ZmFolder> filesList = new ArrayList<>();
        List<ZmFolder> currentFilesList = foldersLiveData.getValue() == null ?
                CollectionsKt.emptyList() : foldersLiveData.getValue();
        filesList.addAll(currentFilesList);
        if (CollectionsKt.removeAll(filesList,
                new Function1<ZmFolder, Boolean>() {
                    @Override
                    public final Boolean invoke(@NotNull ZmFolder it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return Intrinsics.areEqual(it.getId(), fileId);
                    }
                })) {
            foldersLiveData.postValue(filesList);
        }
    }

    /**
     * Re-runs every file currently listed through the merge, so files whose share time has fallen
     * at or before a new erase time are dropped; no sort or type filter is applied.
     */
    public final void checkAllItemsForEraseTime(String sessionId) {

        Intrinsics.checkNotNullParameter(sessionId, "sessionId");

        ZMLog.d(TAG, "checkAllItemsForEraseTime", new Object[0]);
        List<MMZoomFile> files = filesLiveData.getValue();
        List<String> webIds = null;
        if (files != null) {
            List<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
            for (MMZoomFile zoomFile : files) {
                ids.add(zoomFile.getWebID());
            }
            webIds = ids;
        }

        if (webIds == null) {
            webIds = CollectionsKt.emptyList();
        }
        ZMLog.d(TAG, Intrinsics.stringPlus("debug size is ", webIds.size()), new Object[0]);

        updateOrAddOrDeleteContentFiles(webIds, sessionId, false, false);
    }

    /**
     * Returns the web ids of listed files owned by the given jid, in list order; a blank jid or an
     * empty list gives an empty result.
     */
    public final List<String> getWebIdsByOwnerJid(@NotNull String jid) {
        Intrinsics.checkNotNullParameter(jid, "jid");
        if (StringsKt.isBlank(jid)) {
            return CollectionsKt.emptyList();
        }
        ArrayList<MMZoomFile> filesList = new ArrayList<>();
        List<MMZoomFile> currentFilesList = filesLiveData.getValue() == null ?
                CollectionsKt.emptyList() : filesLiveData.getValue();
        filesList.addAll(currentFilesList);
        if (filesList.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List<MMZoomFile> ownedFiles = new ArrayList<>();
        for (MMZoomFile file : filesList) {
            // TextUtils.equals treats a null owner jid as unequal to the non-blank jid, so such
            // files are skipped.
            if (TextUtils.equals(file.getOwnerJid(), jid)) {
                ownedFiles.add(file);
            }
        }
        List<String> webIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ownedFiles, 10));
        for (MMZoomFile file : ownedFiles) {
            webIds.add(file.getWebID());
        }
        return webIds;
    }

    /**
     * Builds a fresh MMZoomFile from the native file on each call, or returns null when the
     * content manager is unavailable or knows no such id.
     */
    public final MMZoomFile getFileByWebId(@NotNull String fileId) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        MMFileContentMgr fileContentMgr = PTApp.getInstance().getZoomFileContentMgr();
        if (fileContentMgr == null) {
            return null;
        }
        ZoomFile file = fileContentMgr.getFileWithWebFileID(fileId);
        if (file == null) {
            return null;
        }

        return MMZoomFile.initWithZoomFile(file, fileContentMgr);
    }

    /**
     * Replaces the folder by removing it and reinserting it at the head with the new name; if no
     * folder has this id, nothing is added or posted.
     */
    public final void renameFolder(@NotNull String name, @NotNull String id) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        ZMLog.d(TAG, Intrinsics.stringPlus("rename a folder ", name), new Object[0]);
        ArrayList<ZmFolder> filesList = new ArrayList<>();
        List<ZmFolder> currentFilesList = foldersLiveData.getValue() == null ?
                CollectionsKt.emptyList() : foldersLiveData.getValue();
        filesList.addAll(currentFilesList);
        if (CollectionsKt.removeAll(filesList,
                new Function1<ZmFolder, Boolean>() {
                    @Override
                    public final Boolean invoke(@NotNull ZmFolder it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return Intrinsics.areEqual(it.getId(), id);
                    }
                })) {
            filesList.add(0, new ZmFolder(id, name, null));
            foldersLiveData.postValue(filesList);
        }
    }

    /**
     * Core merge: needSort orders the result by name, and removeMSGType also drops files with
     * storage source 0 and type 7. The empty session id check returns before any work, leaving the
     * list untouched.
     */
    public final void updateOrAddOrDeleteContentFiles(@NotNull List<String> webIds, @NotNull String sessionId, boolean needSort, boolean removeMSGType) {
        Intrinsics.checkNotNullParameter(webIds, "webIds");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        if (sessionId.length() == 0) {
            return;
        }

        List<String> pendingRemovalIds = new ArrayList<>();
        List<MMZoomFile> filesToShow = new ArrayList<>();
        for (final String webId : webIds) {
            MMZoomFile file = getFileByWebId(webId);
            // Since && binds tighter than ||, the storage-source and type test applies only when
            // removeMSGType is true; missing or ineligible files are always queued for removal.
            if (file == null || !isFileEligible(file, sessionId) || removeMSGType &&
                    file.getFileStorageSource() == 0 &&
                    file.getFileType() == 7) {
                // remove it from the live data list
                pendingRemovalIds.add(webId);
            } else {
                filesToShow.add(file);
            }
        }
        // Works on a copy so observers see either the old list or the complete new one.
        List<MMZoomFile> currentFiles = new ArrayList<>();
        List<MMZoomFile> fileList = filesLiveData.getValue() == null ?
                CollectionsKt.emptyList() : filesLiveData.getValue();
        currentFiles.addAll(fileList);

        // Removes every entry with a given id, so duplicates of a dropped file are also cleared.
        for (final String webId : pendingRemovalIds) {
            // remove it from the live data.
            CollectionsKt.removeAll(currentFiles,
                    new Function1<MMZoomFile, Boolean>() {
                        @Override
                        public final Boolean invoke(@NotNull MMZoomFile it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            return Intrinsics.areEqual(it.getWebID(), webId);
                        }
                    });
        }

        // For each file to show, requests any missing previews, asks the manager to sync its info,
        // then replaces or appends it.
        for (MMZoomFile file : filesToShow) {
            int fileType = file.getFileType();
            MMFileContentMgr contentMgr = PTApp.getInstance().getZoomFileContentMgr();
            // file types 1 and 4 need an image preview
            if (fileType == 1 || fileType == 4) {
                String picturePreviewPath = file.getPicturePreviewPath();
                // A download is requested only while no preview path exists yet.
                if ((picturePreviewPath == null || picturePreviewPath.length() == 0) && contentMgr != null) {
                    contentMgr.downloadImgPreview(file.getWebID());
                }
            }
            if (file.isPlayableVideo()) {
                String attachmentPreviewPath = file.getAttachmentPreviewPath();
                if ((attachmentPreviewPath == null || attachmentPreviewPath.length() == 0) && contentMgr != null) {
                    contentMgr.downloadPreviewAttachment(file.getWebID());
                }
            }
            if (contentMgr != null) {
                contentMgr.syncFileInfoByFileID(file.getWebID());
            }
            // Finds whether the file is already listed, so an update keeps its position rather
            // than moving it.
            MMZoomFile tempFile = null;
            for (MMZoomFile zoomFile : currentFiles) {
                if (Intrinsics.areEqual(zoomFile.getWebID(), file.getWebID())) {
                    tempFile = zoomFile;
                    break;
                }
            }
            // With current [a, b, c], updating b sets index 1 in place, while a new file d is
            // appended to give [a, b, c, d].
            if (tempFile == null) {
                currentFiles.add(file);
            } else {
                int index = 0;
                for (MMZoomFile zoomFile : currentFiles) {
                    if (Intrinsics.areEqual(zoomFile.getWebID(), file.getWebID())) {
                        currentFiles.set(index, file);
                        break;
                    }
                    index += 1;
                }
            }
        }
        // Lists of zero or one item need no ordering.
        if (needSort && currentFiles.size() > 1) {
            CollectionsKt.sortWith(currentFiles, new FileNameComparator());
        }
        // Unlike the folder methods, this uses setValue, which LiveData requires to be called on
        // the main thread and which updates the value at once.
        filesLiveData.setValue(currentFiles);
    }

    /**
     * Must be called before the other methods, because they dereference these fields and nothing
     * else assigns them.
     */
    public final void setLiveData(@NotNull MutableLiveData<List<ZmFolder>> foldersLiveData,
                                  @NotNull MutableLiveData<List<MMZoomFile>> filesLiveData,
                                  @NotNull MutableStateFlow<Long> eraseTimeLiveData) {
        Intrinsics.checkNotNullParameter(foldersLiveData, "foldersLiveData");
        Intrinsics.checkNotNullParameter(filesLiveData, "filesLiveData");
        Intrinsics.checkNotNullParameter(eraseTimeLiveData, "_eraseTimeLiveData");
        this.foldersLiveData = foldersLiveData;
        this.filesLiveData = filesLiveData;
        this.eraseTimeLiveData = eraseTimeLiveData;
    }

    /**
     * Wraps one id in a list for the merge; the fourth parameter is passed in the needSort slot,
     * so canUseCloudFile set to true sorts the whole list by name, and removeMSGType stays false.
     */
    public final void updateOrAddOrDeleteContentFile(@NotNull String webFileID, @NotNull String sessionId,
                                                     @NotNull String reason, boolean canUseCloudFile) {
        Intrinsics.checkNotNullParameter(webFileID, "webFileID");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(reason, "reason");
        if (webFileID.length() == 0 || sessionId.length() == 0) {
            return;
        }
        ZMLog.d(TAG, Intrinsics.stringPlus("updateOrAddOrDeleteContentFile ", reason), new Object[0]);
        List<String> list = new ArrayList<>();
        list.add(webFileID);
        updateOrAddOrDeleteContentFiles(list, sessionId, canUseCloudFile, false);
    }

    /** The same, with no sort: the file keeps its place in the list. */
    public final void updateOrAddOrDeleteContentFile(@NotNull String webFileID, @NotNull String sessionId, @NotNull String reason) {
        updateOrAddOrDeleteContentFile(webFileID, sessionId, reason, false);
    }

    /**
     * Hides a file pending deletion, one with no share time in this session, one shared at or
     * before the erase time, and any file of type 6.
     */
    private final boolean isFileEligible(MMZoomFile file, String sessionID) {
        if (file.isDeletePending()) {
            return false;
        }
        // A value of zero or less is treated as the file never having been shared in this session.
        long sessionCreateTime = file.getLastedShareTime(sessionID);
        if (sessionCreateTime <= 0) {
            return false;
        }

        long erseTime = eraseTimeLiveData.getValue().longValue();

        // Equal times are also hidden: with an erase time of 1000, a share at 1000 is dropped and
        // one at 1001 is kept.
        if (sessionCreateTime <= erseTime) {
            return false;
        }

        // files of type 6 are never listed
        if (file.getFileType() == 6) {
            return false;
        }
        return true;
    }

    /**
     * Holds no members; it only gives static-style access for the generated companion object.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
