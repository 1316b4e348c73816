package us.zoom.proguard

import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMZoomFile

/**
 * One row of a chat's file list: a storage folder, or a file with the session it is listed in.
 */
data class FileStorageItem(
    val id: String,
    val isFolder: Boolean,
    val file: MMZoomFile?,
    val sessionId: String?,
    val folder: ZmFolder? = null
) {
    val name: String?
        get() = if (isFolder) folder?.name else file?.fileName
}
