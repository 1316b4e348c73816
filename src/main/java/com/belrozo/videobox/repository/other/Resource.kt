package com.belrozo.videobox.repository.other

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

/**
 * Data on its way to a screen: loaded, failed (with a message, keeping what was shown) or loading.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
