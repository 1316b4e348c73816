/*
 * Backs a chat's file list: it runs paged searches for the session's files and folders, turns the
 * results into sectioned list rows, and keeps them current from messenger and file-storage
 * callbacks. loadListData and continueToSearchCall start searchWithFilter in viewModelScope, which
 * hands each response to FilesContentRepository. The repository writes the folders and files
 * LiveData, whose mediator chain rebuilds allFileItems and then searchResults. The callback
 * listeners change single entries through the same repository, so the list redraws through the
 * same chain. Listeners are added in init and removed in onCleared.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.ZoomMessengerUI
import com.belrozo.videobox.repository.FilesContentRepository
import com.belrozo.videobox.repository.MMFileSearchRepository
import com.belrozo.videobox.repository.other.Resource
import com.belrozo.videobox.view.adapter.files.model.FileListItem
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import com.belrozo.videobox.view.mm.MMZoomFile
import com.belrozo.videobox.utils.im.IMSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.androidlib.util.ZMLog
import us.zoom.androidlib.utils.ZmLocaleUtils
import us.zoom.androidlib.utils.ZmStringUtils
import us.zoom.proguard.FileStorageItem
import us.zoom.proguard.exhaustive
import java.text.SimpleDateFormat
import java.util.Date

class MMSessionFilesViewModel : MMFileStorageViewModel() {

    companion object {
        private const val TAG = "MMSessionFilesViewModel"
    }

    // list mode, 0 allows web search results
    private var listMode: Int = 0

    /**
     * ids of the search requests whose responses are still expected,
     * a response whose id is no longer here is ignored
     */
    private val pendingRequestIds = HashSet<Long>()

    /**
     * Set only by selectFolder. Once true, a fresh reload searches the chosen folder directly, and
     * root-node answers in onGetRootNodeInfo are ignored.
     */
    private var folderSelected = false

    /**
     * Holds the loaded folders and files and writes them into the folders, files and
     * outdatedHistoryTime LiveData handed over in init.
     */
    private val filesRepository = FilesContentRepository()

    /**
     * Final list rows for the screen, rebuilt by combineItems whenever allFileItems or loadingMore
     * changes.
     */
    private val searchResults = MediatorLiveData<Resource<List<FileListItem>>>()

    /**
     * Folders followed by files, as built by buildItems from the two LiveData below.
     */
    private val allFileItems = MediatorLiveData<List<FileStorageItem>>()

    private val refreshing = MutableLiveData<Boolean>()

    /**
     * True while refreshing or the inherited loading flag is true; see updateEmptyState.
     */
    private val emptyVisible = MediatorLiveData<Boolean>()

    private val sortType = MutableStateFlow(SearchContentResultSortType.MOST_RELEVANT)
    val sortTypeFlow: StateFlow<SearchContentResultSortType> = sortType

    /**
     * Stays -1 until NotifyOutdatedHistoryRemoved brings a non-negative timestamp for this
     * session; the repository reads it through setLiveData.
     */
    private val outdatedHistoryTime = MutableStateFlow(-1L)

    /**
     * Paging token from the last accepted response. It is sent as the token of the next search and
     * reset to empty on every fresh reload.
     */
    private var searchAfter = ""

    // webSearchFile
    private var hasMoreWebResults = true

    // local search
    private var hasMoreLocalResults = true

    /**
     * Written by the repository; each change rebuilds allFileItems.
     */
    private val folders = MutableLiveData<List<ZmFolder>>()

    private val files = MutableLiveData<List<MMZoomFile>>()

    /**
     * Posted true when a pagination search starts and false when searchWithFilter finishes. It
     * feeds the footer row's flag in combineItems.
     */
    private val loadingMore = MutableLiveData<Boolean>()

    fun setListMode(mode: Int) {
        this.listMode = mode
    }

    /**
     * Setting the root folder here also stops onGetRootNodeInfo from replacing it later, because
     * folderSelected stays true.
     */
    fun selectFolder(folder: ZmFolder) {
        folderSelected = true
        mutableRootFolder.value = folder
    }

    /**
     * Installed as the current filter in init, so _filterParamsLiveData always has a value before
     * any search reads it with !!.
     */
    val defaultFilterParams = MMSearchFilterParams().apply {
        this.filtersType = 0
        this.fileType = 1
        this.ignoreSelectedSession = true
    }

    private val _filterParamsLiveData = MutableLiveData<MMSearchFilterParams>()

    /**
     * Any new filter discards the loaded pages and searches again from the start.
     */
    fun setFilterParams(filterParams: MMSearchFilterParams) {
        ZMLog.d(TAG, filterParams.toString())
        _filterParamsLiveData.value = filterParams
        loadListData("setFilterParamsAndReload", true)
    }

    fun setSortType(type: SearchContentResultSortType) {
        sortType.value = type
        loadListData("sort type changed", true)
    }

    /**
     * Picks the starting sort from the code continueToSearchCall saved. In list mode 0 a group
     * chat gets MOST_RECENTLY_ADDED for saved code 6 and NAME_A_TO_Z otherwise. Every other case
     * gets MOST_RELEVANT for code 2 and MOST_RECENTLY_ADDED otherwise. For example, code 3 gives
     * NAME_A_TO_Z in a group chat and MOST_RECENTLY_ADDED elsewhere. This does not start a load.
     */
    override fun setSessionId(sessionId: String) {
        super.setSessionId(sessionId)
        val isGroupSession = isGroupSession()
        // sort type int as stored by continueToSearchCall
        val savedSortType = IMSettings.getFileSortType()
        val sortType = if (listMode == 0) {
            if (isGroupSession) {
                if (savedSortType == 6) {
                    this.sortType.value = SearchContentResultSortType.MOST_RECENTLY_ADDED
                    return
                } else {
                    this.sortType.value = SearchContentResultSortType.NAME_A_TO_Z
                    return
                }
            } else {
                if (savedSortType == 2) {
                    this.sortType.value = SearchContentResultSortType.MOST_RELEVANT
                    return
                } else {
                    this.sortType.value = SearchContentResultSortType.MOST_RECENTLY_ADDED
                    return
                }
            }
        } else {
            if (savedSortType == 2) {
                SearchContentResultSortType.MOST_RELEVANT
            } else {
                SearchContentResultSortType.MOST_RECENTLY_ADDED
            }
        }
        this.sortType.value = sortType
    }

    /**
     * reset the search state, clear result
     */
    private fun clearSearchState() {
        // Emptying the pending ids makes any response still in flight from before this reload be
        // dropped in searchWithFilter.
        pendingRequestIds.clear()
        searchAfter = ""
        // Web results are only tried again in list mode 0; in any other mode paging goes straight
        // to the local search.
        hasMoreWebResults = listMode == 0
        hasMoreLocalResults = true
        folders.postValue(emptyList())
        files.postValue(emptyList())
    }

    /**
     * Runs one page of search and stores the results. Web pages add to the folder list and local
     * pages add to the file list. When a web search returns no paging token, it starts one more
     * page at once, which then runs as a local search because hasMoreWebResults is now false.
     */
    private suspend fun searchWithFilter(
        sessionId: String,
        filterParams: MMSearchFilterParams,
        shouldWebSearch: Boolean,
        token: String?,
        pageSize: Int,
        parentNode: String? = null
    ) {
        if (sessionId.isBlank()) {
            return
        }
        try {
            // The current time in milliseconds serves as the request id, and the repository
            // returns it with the response so the response can be matched to its request.
            val requestId = System.currentTimeMillis()
            pendingRequestIds.add(requestId)
            val searchResults = MMFileSearchRepository().webSearchFile(
                pageSize, false, filterParams,
                shouldWebSearch, 40, token,
                sessionId, parentNode, listMode,
                folderSelected,
                linkUrl.value?.isBlank() ?: true,
                requestId
            )
            val resp = searchResults.first
            val resultRequestId = searchResults.second.toLong()
            ZMLog.d(TAG, "web search file response totalSize ${resp.totalSize} searchAfter ${resp.searchAfter}")
            // Only a response whose id is still pending is used; a fresh reload in the meantime
            // has cleared the set.
            if (!pendingRequestIds.contains(resultRequestId)) {
                ZMLog.e(TAG, "web search request was made before a refresh, ignore response")
                return
            }
            pendingRequestIds.remove(resultRequestId)
            refreshing.postValue(false)
            searchAfter = resp.searchAfter
            // Example: a web page with an empty searchAfter sets hasMoreWebResults to false and
            // loads again. That next call passes false for web search, so it fetches the first
            // local page.
            var isAutoLoadMore = resp.searchAfter.isNullOrBlank() && shouldWebSearch
            if (shouldWebSearch) {
                hasMoreWebResults = resp.searchAfter.isNotBlank()
                filesRepository.addFolderList(resp.searchResultList)
            } else {
                hasMoreLocalResults = resp.searchAfter.isNotBlank()
                filesRepository.addFileList(resp, sessionId, filterParams.fileType == 2)
            }
            if (isAutoLoadMore) {
                loadListData("auto loading files", false)
            }
        } catch (e: Exception) {
            ZMLog.e(TAG, "MMSessionFilesViewModel $e")
            // On failure the screen gets an error that keeps the rows it already had and the last
            // error message, or "load failed" if there was none.
            searchResults.postValue(Resource.error(searchResults.value?.message ?: "load failed", searchResults.value?.data))
        }
        // Reached after a used response and after a failure, so the footer's loading flag is
        // cleared in both cases.
        loadingMore.postValue(false)
    }

    /**
     * [isFreshReload] whether the data is cleared and reloaded, false means load more data (pagination)
     */
    fun loadListData(reason: String, isFreshReload: Boolean) {
        // A fresh reload first clears all search state and then searches either the SharePoint
        // channel check or the selected folder. A non-fresh call fetches the next page of the
        // current root folder, unless both web and local results are used up.
        ZMLog.d(TAG, "loadListData with reason $reason $isFreshReload")
        // Nothing is loaded until a session id has been set.
        if (sessionIdFlow.value.isBlank()) {
            return
        }
        // This runs on the main thread, like searchWithFilter, so the search state is only touched
        // from one thread. LiveData is updated here and in clearSearchState with postValue.
        viewModelScope.launch {
            if (isFreshReload) {
                clearSearchState()
                refreshing.postValue(true)
                // With no folder chosen, checkSharePointChannel is called instead of
                // continueToSearchCall.
                if (!folderSelected) {
                    checkSharePointChannel()
                } else {
                    rootFolder.value?.let {
                        it.id?.let { it1 ->
                            continueToSearchCall(it1)
                        }
                    }
                }
            } else {
                if (!hasMoreWebResults && !hasMoreLocalResults) {
                    ZMLog.d(TAG, "Reach the end of the list")
                } else {
                    loadingMore.postValue(true)
                    // Pagination needs a root folder with an id; without one nothing is searched,
                    // and loadingMore stays true.
                    rootFolder.value?.let {
                        it.id?.let { it1 ->
                            continueToSearchCall(it1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the items into rows: type 0 rows carry a section title, type 1 rows carry an item, and
     * one type 2 row at the end carries the loading flag. It adds headers only and keeps the order
     * of the list it gets.
     */
    private fun combineItems(allItems: List<FileStorageItem>?, loadingMore: Boolean? = false) {
        val itemList = allItems ?: emptyList()
        ZMLog.d(TAG, "combine ${itemList.size} ${Thread.currentThread().name}")
        val result = ArrayList<FileListItem>()
        when (sortType.value) {
            SearchContentResultSortType.NAME_A_TO_Z -> {
                val section = HashMap<Char, Boolean>()
                for (i in 'A'..'Z') {
                    section[i] = false
                }
                itemList.forEach { item ->
                    val name = item.name
                    // Folders and names that do not start with an ASCII letter get no header; they
                    // follow whatever section came before them.
                    if (!item.isFolder && !name.isNullOrBlank() && name[0].isLetter()) {
                        val key = name[0].uppercaseChar()
                        // Example: names apple, Banana and avocado give rows A, apple, B, Banana,
                        // avocado. No second A header is added, because the section was already
                        // marked.
                        if (section.containsKey(key)) {
                            if (!section[key]!!) {
                                section[key] = true
                                result.add(FileListItem(0, key.toString()))
                            }
                        }
                    }
                    // Every item gets a row, whether or not a header came before it.
                    result.add(FileListItem(1, null, item, false))
                }
            }
            SearchContentResultSortType.MOST_RELEVANT -> {
                itemList.forEach { item ->
                    result.add(FileListItem(1, null, item, false))
                }
            }
            SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                val section = HashSet<String>()
                itemList.forEach { item ->
                    if (!item.isFolder) {
                        // One header per month of the file's last share time in this session. The
                        // !! relies on non-folder items always carrying a file, which buildItems
                        // ensures.
                        val time = formatMonth(item.file!!.getLastedShareTime(sessionIdFlow.value))
                        if (!section.contains(time)) {
                            section.add(time)
                            result.add(FileListItem(0, time))
                        }
                    }
                    result.add(FileListItem(1, null, item, false))
                }
            }
        }.exhaustive
        // An empty result stays empty, with no footer row, so an empty list shows no rows at all.
        if (result.size > 0) {
            result.add(FileListItem(2, null, null, loadingMore ?: false))
        }
        // Set with value, not postValue; this runs from the mediator callbacks.
        searchResults.value = Resource.success(result)
    }

    /**
     * The returned number is both the sort code saved in IMSettings and the page-size argument of
     * the search, and setSessionId reads the same codes back. For example, MOST_RECENTLY_ADDED
     * saves and sends 6.
     */
    private fun getPageSize(sortType: SearchContentResultSortType): Int {
        return when (sortType) {
            SearchContentResultSortType.NAME_A_TO_Z -> {
                3
            }
            SearchContentResultSortType.MOST_RELEVANT -> {
                2
            }
            SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                6
            }
        }.exhaustive
    }

    private fun formatMonth(time: Long): String {
        // Formats as year, a hyphen, then the month without a leading zero, in the app's default
        // locale. Files shared in the same month get the same section title.
        return SimpleDateFormat("yyyy-M", ZmLocaleUtils.getLocalDefault()).format(Date(time))
    }

    private fun buildItems(
        folders: List<ZmFolder>?,
        files: List<MMZoomFile>?
    ): List<FileStorageItem> {
        val result = ArrayList<FileStorageItem>()
        // Folders come first, so in every sort mode the folder rows come before the file rows.
        folders?.let { list ->
            result.addAll(list.map {
                FileStorageItem(
                    it.id,
                    true,
                    null,
                    null,
                    it
                )
            })
        }
        files?.let { list ->
            result.addAll(list.map {
                // File items are keyed by web id and tied to the current session, which
                // combineItems uses for the share time.
                FileStorageItem(
                    it.webID,
                    false,
                    it,
                    sessionIdFlow.value
                )
            })
        }
        return result
    }

    /**
     * Changes one file in the repository after a file action. Action 1, or a file that is not
     * loaded, removes it. Action 2 keeps the file only if one of its share actions names this
     * session as sharee. Any other action reloads the file's data.
     */
    private fun handleFileAction(actionType: Int, fileId: String) {
        ZMLog.d(TAG, "onIndicateFileActionStatus actionType $actionType fileId $fileId")
        val file = filesRepository.getFileByWebId(fileId)
        // action type 1 is a delete
        if (file == null || actionType == 1) {
            ZMLog.d(TAG, "file is null or action is delete, we want to delete right away, actionType $actionType fileId $fileId")
            filesRepository.deleteContentFile(fileId)
            return
        }
        when (actionType) {
            2 -> {
                ZMLog.d(TAG, "333onIndicateFileActionStatus actionType $actionType fileId $fileId")
                if (file.shareAction.any { ZmStringUtils.isSameString(it.sharee, sessionIdFlow.value) }) {
                    filesRepository.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "onIndicateFileActionStatus 1")
                    ZMLog.d(TAG, "444onIndicateFileActionStatus actionType $actionType fileId $fileId")
                } else {
                    filesRepository.deleteContentFile(fileId)
                    ZMLog.d(TAG, "555onIndicateFileActionStatus actionType $actionType fileId $fileId")
                }
            }
            else -> {
                filesRepository.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "onIndicateFileActionStatus 2")
                ZMLog.d(TAG, "666onIndicateFileActionStatus actionType $actionType fileId $fileId")
            }
        }
    }

    /**
     * Either flag being true makes the value true; both null gives false.
     */
    private fun updateEmptyState(refreshing: Boolean?, loading: Boolean?) {
        emptyVisible.postValue((refreshing ?: false) or (loading ?: false))
    }

    /**
     * Private override that takes only ASCII letters, so a name starting with an accented or
     * non-Latin letter gets no A–Z header in combineItems.
     */
    private fun Char.isLetter(): Boolean {
        return this in 'a'..'z' || this in 'A'..'Z'
    }

    /**
     * Searches the next page under nodeId with the saved paging token. It also saves the sort code
     * for the next setSessionId.
     */
    fun continueToSearchCall(nodeId: String?) {
        ZMLog.d(TAG, "continueToSearchCall nodeId is $nodeId")
        if (sessionIdFlow.value.isBlank()) {
            return
        }
        val sortTypeInInt = getPageSize(sortTypeFlow.value)
        IMSettings.saveFileSortType(sortTypeInInt)

        // A missing node or any active filter turns web search off for this call and for later
        // pages until the next fresh reload.
        if (nodeId.isNullOrBlank() || _filterParamsLiveData.value!!.filtersCount > 0) {
                hasMoreWebResults = false
        }

        viewModelScope.launch {
            // The hasMoreWebResults value read here decides whether this page is a web search or a
            // local search.
            searchWithFilter(
                sessionIdFlow.value,
                _filterParamsLiveData.value!!,
                hasMoreWebResults,
                searchAfter,
                sortTypeInInt,
                nodeId
            )
        }
    }

    /**
     * Each callback handles only events that fit this screen. Most drop events with a non-zero
     * error code or a null file id, then reload, add or remove the matching repository entry for
     * the current session.
     */
    private val messengerListener: ZoomMessengerUI.IZoomMessengerUIListener = object : ZoomMessengerUI.SimpleZoomMessengerUIListener() {

        override fun Indicate_FileActionStatus(
            actionType: Int,
            fileID: String?,
            fileScene: String?,
            ownerJID: String?,
            sessionId: String?,
            senderJID: String?
        ) {
            ZMLog.d(TAG, "call back Indicate_FileActionStatus")
            // Actions for other chats are ignored.
            if (sessionId != sessionIdFlow.value) {
                return
            }
            if (fileID == null) {
                return
            }
            handleFileAction(actionType, fileID)
        }

        override fun Indicate_FileAttachInfoUpdate(
            reqID: String,
            fileID: String?,
            errorCode: Int
        ) {
            ZMLog.d(TAG, "call back Indicate_FileAttachInfoUpdate")
            if (errorCode != 0) {
                return
            }
            if (fileID == null) {
                return
            }
            filesRepository.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_FileAttachInfoUpdate")
        }

        /**
         * refreshes the files owned by the updated jid
         */
        override fun onIndicateInfoUpdatedWithJID(jid: String) {
            ZMLog.d(TAG, "call back onIndicateInfoUpdatedWithJID")
            if (jid.isEmpty()) {
                return
            }
            // Every loaded file owned by this jid is reloaded in one call.
            val fileIds = filesRepository.getWebIdsByOwnerJid(jid)
            filesRepository.updateOrAddOrDeleteContentFiles(fileIds, sessionIdFlow.value, false, false)
        }

        override fun Indicate_FileDeleted(
            reqID: String,
            fileID: String?,
            errorCode: Int
        ) {
            ZMLog.d(TAG, "call back Indicate_FileDeleted")
            if (errorCode != 0) {
                return
            }
            if (fileID == null) {
                return
            }
            // The id is removed from both lists, since the event does not say whether it was a
            // file or a folder.
            filesRepository.deleteContentFile(fileID)
            filesRepository.deleteContentFolder(fileID)
        }

        override fun Indicate_FileDownloaded(
            reqID: String,
            fileID: String?,
            errorCode: Int
        ) {
            ZMLog.d(TAG, "call back Indicate_FileDownloaded")
            if (errorCode != 0) {
                return
            }
            if (fileID == null) {
                return
            }
            filesRepository.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_FileDownloaded")
        }

        override fun Indicate_FileShared(
            reqID: String,
            fileID: String?,
            sharee: String,
            newSession: String,
            newMsgXmppID: String,
            errorCode: Int
        ) {
            ZMLog.d(TAG, "call back Indicate_FileShared")
            if (errorCode != 0) {
                return
            }
            if (fileID == null) {
                return
            }
            filesRepository.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_FileShared")
        }

        override fun Indicate_FileUnshared(
            reqId: String,
            fileID: String?,
            errorCode: Int
        ) {
            ZMLog.d(TAG, "call back Indicate_FileUnshared")
            if (errorCode != 0) {
                return
            }
            if (fileID == null) {
                return
            }
            filesRepository.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_FileUnshared")
        }

        override fun Indicate_NewFileSharedByOthers(fileId: String?) {
            ZMLog.d(TAG, "call back Indicate_NewFileSharedByOthers")
            if (fileId == null) {
                return
            }
            filesRepository.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "Indicate_NewFileSharedByOthers")
        }

        override fun Indicate_PreviewDownloaded(
            reqId: String,
            fileID: String?,
            errorCode: Int
        ) {
            ZMLog.d(TAG, "call back Indicate_PreviewDownloaded $fileID $reqId $errorCode")
            if (errorCode != 0) {
                return
            }
            if (fileID == null) {
                return
            }
            filesRepository.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_PreviewDownloaded")
        }

        override fun Indicate_RenameFileResponse(
            errorCode: Int,
            reqId: String,
            fileID: String?,
            newName: String
        ) {
            ZMLog.d(TAG, "call back Indicate_RenameFileResponse")
            if (errorCode != 0) {
                return
            }
            if (fileID == null) {
                return
            }
            filesRepository.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_RenameFileResponse")
        }

        override fun Indicate_ThirdPartyFileStorageEvent(resp: IMProtos.FileEventInfoRsp) {
            ZMLog.d(TAG, "sam call back Indicate_ThirdPartyFileStorageEvent ${resp.action}")
            // Events with no session, or for another session, are ignored.
            if (resp.sessionId.isNullOrBlank()) {
                return
            }
            if (resp.sessionId != sessionIdFlow.value) {
                return
            }
            // node type 1 is a file, 2 is a folder
            when (resp.action) {
                // rename
                0 -> {
                    if (resp.nodetype == 1) {
                        // The last argument says whether the list is sorted by name.
                        filesRepository.updateOrAddOrDeleteContentFile(resp.fileId, sessionIdFlow.value, "ZoomMSGNotifyAction_RenameFile", sortType.value == SearchContentResultSortType.NAME_A_TO_Z)
                    } else if (resp.nodetype == 2) {
                        filesRepository.renameFolder(resp.name, resp.fileId)
                    }
                }
                // delete
                1 -> {
                    if (resp.nodetype == 1) {
                        filesRepository.deleteContentFile(resp.fileId)
                    } else if (resp.nodetype == 2) {
                        filesRepository.deleteContentFolder(resp.fileId)
                    }
                }
                // add
                3 -> {
                    if (resp.nodetype == 1) {
                        filesRepository.updateOrAddOrDeleteContentFile(resp.fileId, sessionIdFlow.value, "ZoomMsgNotifyAction_AddFile", sortType.value == SearchContentResultSortType.NAME_A_TO_Z)
                    } else if (resp.nodetype == 2) {
                        filesRepository.addFolder(resp.name, resp.fileId)
                    }
                }
                // edit
                7 -> {
                    if (resp.nodetype == 1) {
                        filesRepository.updateOrAddOrDeleteContentFile(resp.fileId, sessionIdFlow.value, "ZoomMsgNotifyAction_EditFile", sortType.value == SearchContentResultSortType.NAME_A_TO_Z)
                    }
                }
                // move
                15 -> {
                    // Moves only matter relative to the folder on screen: a move into it adds or
                    // updates the file, and a move out of it removes the id from both lists.
                    // Without a root folder id, the event is ignored.
                    val parentNode = mutableRootFolder.value
                    if (parentNode == null) {
                        return
                    }
                    if (parentNode.id.isNullOrBlank()) {
                        return
                    }
                    if (parentNode.id == resp.parentId) {
                        filesRepository.updateOrAddOrDeleteContentFile(resp.fileId, sessionIdFlow.value, "ZoomMSGNotifyAction_MoveFile", sortType.value == SearchContentResultSortType.NAME_A_TO_Z)
                    } else if (parentNode.id == resp.originalParentId) {
                        filesRepository.deleteContentFile(resp.fileId)
                        filesRepository.deleteContentFolder(resp.fileId)
                    }
                }
            }
        }

        override fun NotifyOutdatedHistoryRemoved(sessionIds: List<String>?, timestamp: Long) {
            ZMLog.d(TAG, "call back NotifyOutdatedHistoryRemoved")
            if (sessionIds.isNullOrEmpty()) {
                return
            }
            if (!sessionIds.contains(sessionIdFlow.value)) {
                return
            }
            // A negative timestamp is ignored, so outdatedHistoryTime never goes back to -1.
            if (timestamp < 0) {
                return
            }
            outdatedHistoryTime.value = timestamp
            // Stores the cut-off time first so the repository's erase check can read it.
            filesRepository.checkAllItemsForEraseTime(sessionIdFlow.value)
        }

        override fun FT_DownloadByFileID_OnProgress(reqId: String, webFileID: String?, progress: Int, errorCode: Int, offset: Int) {
            ZMLog.d(TAG, "call back FT_DownloadByFileID_OnProgress")
            if (webFileID == null) {
                return
            }
            filesRepository.updateOrAddOrDeleteContentFile(webFileID, sessionIdFlow.value, "FT_DownloadByFileID_OnProgress")
        }

        override fun Indicate_QuerySessionFilesResponse(reqId: String, session: String, result: Int, fileIds: MutableList<String>?, searchAfter: Long, currentTime: Long) {
            ZMLog.d(TAG, "call back Indicate_QuerySessionFilesResponse $reqId")
        }
    }
    private val fileIntegrationListener: EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener = object : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        // Takes the root node of the storage for this session as the root folder, only while no
        // folder was chosen by hand and no root folder with an id is set yet. That way a later
        // answer never replaces the first root.
        override fun onGetRootNodeInfo(result: PTAppProtos.FileStorageGetRootNodeInfoResult?) {
            val sessionId = result?.sessionId
            val rootNodeId = result?.rootNodeInfo?.rootNodeId
            if (!folderSelected && sessionIdFlow.value == sessionId) {
                if (rootNodeId.isNullOrEmpty() || !mutableRootFolder.value?.id.isNullOrBlank()) {
                    return
                }
                mutableRootFolder.postValue(ZmFolder(rootNodeId))
            }
        }
    }

    init {
        // The default filter has to be in place before anything can call continueToSearchCall.
        _filterParamsLiveData.value = defaultFilterParams
        ZoomMessengerUI.getInstance().addListener(messengerListener)
        EmbeddedFileIntegrationUICallback.getInstance()
            .addListener(fileIntegrationListener)
        // From here on the repository's writes go to these LiveData and start the mediator chain
        // below.
        filesRepository.setLiveData(folders, files, outdatedHistoryTime)

        viewModelScope.launch {
            // Chain: a change to folders or files rebuilds allFileItems, and that, or a change to
            // loadingMore, rebuilds searchResults. Refreshing and loading together drive
            // emptyVisible.
            allFileItems.addSource(folders) {
                allFileItems.postValue(buildItems(it, files.value))
            }
            allFileItems.addSource(files) {
                allFileItems.postValue(buildItems(folders.value, it))
            }
            searchResults.addSource(allFileItems) {
                combineItems(it, loadingMore.value)
            }
            searchResults.addSource(loadingMore) {
                combineItems(allFileItems.value, it)
            }
            emptyVisible.addSource(refreshing) {
                updateEmptyState(it, loading.value)
            }
            emptyVisible.addSource(loading) {
                updateEmptyState(refreshing.value, it)
            }
        }
    }

    override fun onCleared() {
        // The messenger and file-integration callbacks are held by shared instances, so they are
        // removed here to stop calls into a cleared view model.
        ZoomMessengerUI.getInstance().removeListener(messengerListener)
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(fileIntegrationListener)
        super.onCleared()
    }

    fun isGroupSession(): Boolean {
        return isGroupChat(sessionIdFlow.value)
    }

    /**
     * delete the file through the SDK, and remove it from the repository when the request was sent
     */
    fun deleteFileWithSDK(fileId: String) {
        // The error type is posted when the connection is down or the delete call returns no
        // request id. The file leaves the list only when a request id came back, and nothing is
        // posted if either SDK manager is null.
        viewModelScope.launch {
            if (fileId.isBlank()) {
                return@launch
            }
            val messenger = PTApp.getInstance().zoomMessenger ?: return@launch
            if (!messenger.isConnectionGood) {
                mutableErrorType.postValue(MMFileStorageViewModel.Companion.CommonErrorType.NO_NETWORK)
                return@launch
            }
            val fileContentMgr = PTApp.getInstance().zoomFileContentMgr ?: return@launch
            val reqId = fileContentMgr.deleteFile(filesRepository.getFileByWebId(fileId), sessionIdFlow.value)
            if (reqId.isNullOrBlank()) {
                mutableErrorType.postValue(MMFileStorageViewModel.Companion.CommonErrorType.DELETE_ERROR)
            } else {
                filesRepository.deleteContentFile(fileId)
            }
        }
    }

    /**
     * Removes the file from the repository without any SDK call.
     */
    fun removeFile(webFileID: String) {
        filesRepository.deleteContentFile(webFileID)
    }

    fun getSearchResults(): LiveData<Resource<List<FileListItem>>> {
        return searchResults
    }

    fun getFilterParams(): LiveData<MMSearchFilterParams> {
        return _filterParamsLiveData
    }

    fun getEmptyVisible(): LiveData<Boolean> {
        return emptyVisible
    }

    fun getRefreshing(): LiveData<Boolean> {
        return refreshing
    }

    /** The words to mark in the file names; this screen lists a chat's files without one. */
    fun getKeyword(): String? {
        return null
    }

    fun getMyJid(): String? {
        return PTApp.getInstance().zoomMessenger?.myself?.jid
    }
}
