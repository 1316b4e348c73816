package com.belrozo.videobox.view.mm

import java.io.Serializable

/**
 * The filters of a file search: which chat, who sent it, when, and the file type (1 any, 2 images,
 * 7 whiteboards).
 */
class MMSearchFilterParams : Serializable {
    var filtersType = 0
    var fileType = 1
    @get:JvmName("isIgnoreSelectedSession")
    var ignoreSelectedSession = false
    var searchInSelectedSessionId: String? = null
    var sentBySelectedJid: String? = null
    var startTime = 0L
    var endTime = 0L

    /** How many filters narrow the search. */
    val filtersCount: Int
        get() = listOf(fileType != 1, !sentBySelectedJid.isNullOrEmpty(), startTime > 0 || endTime > 0,
            !ignoreSelectedSession && !searchInSelectedSessionId.isNullOrEmpty()).count { it }

    val filtersCountText: String
        get() = if (filtersCount > 0) "Filters ($filtersCount)" else "Filters"

    override fun toString(): String =
        "MMSearchFilterParams(fileType=$fileType, session=$searchInSelectedSessionId, sentBy=$sentBySelectedJid, $startTime-$endTime)"
}
