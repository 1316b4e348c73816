package com.belrozo.videobox.view.adapter.files.model

import us.zoom.proguard.FileStorageItem

/**
 * A row of the chat files list: type 0 a section header (text), 1 a file or folder (item), 2 the
 * footer telling whether more is loading.
 */
data class FileListItem(
    val type: Int,
    val text: String?,
    val item: FileStorageItem? = null,
    val loadingMore: Boolean = false
)
