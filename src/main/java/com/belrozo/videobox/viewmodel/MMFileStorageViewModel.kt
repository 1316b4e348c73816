/*
 * Backs a screen that browses a chat's third-party file storage, exposing the root folder, an
 * authorization link, loading, a storage-type value and an error state as LiveData. setSessionId
 * stores the session in a StateFlow, and checkSharePointChannel then reads it and either posts a
 * placeholder root folder or looks up the root node, first in the cache and then over the network.
 * Network results pass through processFileStorageResponse, which maps the return code to a
 * CommonErrorType and decides whether an authorization link is posted. An auth-result listener,
 * added in init and removed in onCleared, clears that link once authorization succeeds.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.repository.EmbeddedFileIntegrationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.androidlib.util.ZMLog
import us.zoom.proguard.ThirdPartyFileStorageChecker

open class MMFileStorageViewModel : ViewModel() {

    /**
     * Public, so subclasses and callers share it; it supplies cached and network root-node data,
     * link resolution and the storage type.
     */
    val repository = EmbeddedFileIntegrationRepository()

    private val thirdPartyChecker = ThirdPartyFileStorageChecker()

    /**
     * Starts as an empty string, so isSharePoint reports false until setSessionId supplies an id.
     */
    val sessionIdFlow = MutableStateFlow("")

    val rootFolder = MutableLiveData<ZmFolder>()
    /**
     * Starts at NO_ERROR and is replaced by each processed response.
     */
    val errorType = MutableLiveData<CommonErrorType>().apply { value = CommonErrorType.NO_ERROR }
    /**
     * Holds a resolved authorization URL when one is to be shown; null means none.
     */
    val linkUrl = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()

    /**
     * Set to 0 here, then replaced in init with repository.getCurrentFileStorageType().
     */
    val progress = MutableLiveData<Int>().apply { value = 0 }

    private val authListener = object :
        EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        // A null or failed result leaves linkUrl unchanged; only a successful one clears it.
        override fun onAuthResult(result: PTAppProtos.FileStorageAuthResult?) {
            result?.let {
                if (it.result) {
                    linkUrl.postValue(null)
                }
            }
        }
    }

    init {
        EmbeddedFileIntegrationUICallback.getInstance().addListener(authListener)
        progress.value = repository.getCurrentFileStorageType()
    }

    open fun setSessionId(sessionId: String) {
        sessionIdFlow.value = sessionId
    }

    /**
     * These getters return the same objects as the fields above, typed as MutableLiveData for
     * writers or as LiveData for observers.
     */
    val mutableErrorType: MutableLiveData<CommonErrorType>
        get() = errorType

    val mutableRootFolder: MutableLiveData<ZmFolder>
        get() = rootFolder

    val mutableLinkUrl: MutableLiveData<String>
        get() = linkUrl

    val rootFolderLiveData: LiveData<ZmFolder>
        get() = rootFolder

    val linkUrlLiveData: LiveData<String>
        get() = linkUrl

    val errorTypeData: LiveData<CommonErrorType>
        get() = errorType

    val progressData: LiveData<Int>
        get() = progress

    val loadingData: LiveData<Boolean>
        get() = loading

    /**
     * Reads the session id at call time, so it must follow setSessionId. A blank id or one the
     * checker rejects skips every lookup and posts ZmFolder("", null, true) directly.
     */
    suspend fun checkSharePointChannel() {
        if (isSharePoint(sessionIdFlow.value)) {
            ZMLog.d(TAG, "checkIsSharePointChannelThenUpdateNode return true, is 3rdFileStorage")
            getRootNodeInfoHelper()
        } else {
            ZMLog.d(
                TAG,
                "checkIsSharePointChannelThenUpdateNode return false, not sharepoint, can skip root info and start search"
            )
            rootFolder.postValue(ZmFolder("", null, true))
        }
    }

    /**
     * Wraps the whole lookup in loading true and then false. A cached root node id wins. Otherwise
     * the network response first goes through processFileStorageResponse to update errorType and
     * linkUrl. The folder is then posted with the node id on retCode 0, or as ZmFolder("", null,
     * true) on any other code or on an exception.
     */
    private suspend fun getRootNodeInfoHelper() {
        loading.postValue(true)
        // check cache first
        repository.getRootNodeInfoFromCache(sessionIdFlow.value)?.let { info ->
            ZMLog.d(TAG, "$TAG we have successful cache data ${info.rootNodeId}")
            rootFolder.postValue(ZmFolder(info.rootNodeId))
        } ?: run {
            ZMLog.d(TAG, "getRootNodeInfoFromCache no result, trying network")
            try {
                val resp = repository.getRootNodeInfoFromNetwork(sessionIdFlow.value)
                // handle oauth
                val reqId = resp.baseResult.reqId
                val retCode = resp.baseResult.retCode
                processFileStorageResponse(
                    reqId,
                    retCode.toInt(),
                    resp.baseResult.errorMessage,
                    resp.baseResult.oauthLink,
                    resp.rootNodeInfo.rootNodeId
                )
                ZMLog.d(TAG, "getRootNodeInfoFromNetwork resp.baseResult.retCode is $retCode")
                if(retCode == 0L) {
                    rootFolder.postValue(ZmFolder(resp.rootNodeInfo.rootNodeId))
                }
                else{
                    rootFolder.postValue(ZmFolder("", null, true))
                }
            } catch (e: Exception) {
                ZMLog.e(TAG, "$TAG $e")
                rootFolder.postValue(ZmFolder("", null, true))
            }
        }
        loading.postValue(false)
    }


    /**
     * Blank input returns an empty string without asking the repository; a null result from the
     * repository also becomes empty.
     */
    fun resolveUrl(relativeUrl: String): String {
        return if (relativeUrl.isBlank()) {
            ""
        } else {
            repository.getCorrectLink(relativeUrl).orEmpty()
        }
    }

    /**
     * Sets linkUrl and errorType from one response. retCode 0 with an auth URL posts the resolved
     * link and maps 0 to NO_ERROR. retCode 0 without one gives UNKNOWN_ERROR when a non-refresh
     * response has no root node id; otherwise it clears the link and gives NO_ERROR. Any other
     * code posts the resolved link or null and maps the code: 4011 gives NO_PERMISSION, and 12345
     * gives UNKNOWN_ERROR.
     */
    fun processFileStorageResponse(
        reqId: String,
        retCode: Int,
        errMsg: String? = null,
        authUrl: String? = null,
        rootNodeId: String? = null,
        isRefreshEvent: Boolean = false
    ) {
        ZMLog.d(TAG,"$reqId processSharepointResponse $retCode errMsg: $errMsg")
        val errorType =
            if (retCode == 0 && !authUrl.isNullOrBlank()) {
                linkUrl.postValue(if (authUrl.isNullOrBlank()) null else resolveUrl(authUrl))
                CommonErrorType.fromErrorCode(retCode)
            } else if(retCode == 0){
                if (!isRefreshEvent && rootNodeId.isNullOrBlank()) {
                    ZMLog.d(TAG, "$reqId nodeId null/empty")
                    CommonErrorType.UNKNOWN_ERROR
                } else {
                    linkUrl.postValue(null)
                    CommonErrorType.NO_ERROR
                }
            } else {
                linkUrl.postValue(if (authUrl.isNullOrBlank()) null else resolveUrl(authUrl))
                CommonErrorType.fromErrorCode(retCode)
            }
        this.errorType.postValue(errorType)
    }

    /**
     * A null or blank id never counts as third-party storage; any other id is passed to the
     * checker.
     */
    fun isSharePoint(sessionId: String?): Boolean {
        return if (sessionId.isNullOrBlank()) {
            false
        } else {
            thirdPartyChecker.isThirdPartyFileStorage(sessionId)
        }
    }

    /** Whether the chat is a group (or channel) rather than a one-to-one chat. */
    fun isGroupChat(sessionId: String): Boolean {
        // Returns false when the messenger or the session cannot be found.
        return PTApp.getInstance().zoomMessenger?.getSessionById(sessionId)?.isGroup() ?: false
    }

    /**
     * Removing the listener here stops the shared callback singleton from keeping a reference to
     * this ViewModel after it is cleared.
     */
    override fun onCleared() {
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(authListener)
        super.onCleared()

    }

    companion object {
        const val TAG = "MMFileStorageViewModel"

        enum class CommonErrorType(val errorCode: Int) {
            NO_NETWORK(-50),
            DELETE_ERROR(-25),
            //BaseResult -> retCode -> mapped to errorType
            NO_ERROR(0),
            UNKNOWN_ERROR(-1),
            NO_PERMISSION(4011),
            APP_DISABLED_BY_ADMIN(4038),
            APP_DISABLED_BY_ZOOM(4039),
            APP_NOT_FOUND(4041),
            RESOURCE_NOT_EXIST(4044),
            RESOURCE_CONFLICTS(4091),
            SYSTEM_BUSY(10011),
            FILE_INTEGRATION_ERROR_NEED_OAUTH(40300),
            FILE_INTEGRATION_ERROR_FILE_NOT_FOUND(30003),
            FILE_INTEGRATION_ERROR_NAME_EXISTED(30004),
            FILE_INTEGRATION_ERROR_FILE_IS_OPENING(30006);

            companion object {
                /**
                 * Searches the entries in declaration order and returns the first one whose
                 * errorCode matches, so each code should stay unique; a code with no entry falls
                 * back to UNKNOWN_ERROR.
                 */
                fun fromErrorCode(errorCode: Int): CommonErrorType =
                    values().firstOrNull { it.errorCode == errorCode } ?: UNKNOWN_ERROR
            }

        }
    }

}
