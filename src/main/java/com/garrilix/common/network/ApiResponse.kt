package com.garrilix.common.network

/** What a screen shows for one request: loading, the data, an error message, or nothing to show. */
enum class Status { LOADING, SUCCESS, ERROR, EMPTY }

class ApiResponse<T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        @JvmStatic fun <T> loading(data: T?) = ApiResponse(Status.LOADING, data, null)
        @JvmStatic fun <T> success(data: T?) = ApiResponse(Status.SUCCESS, data, null)
        @JvmStatic fun <T> error(message: String?, data: T? = null) = ApiResponse(Status.ERROR, data, message)
        @JvmStatic fun <T> empty(data: T?) = ApiResponse(Status.EMPTY, data, null)
    }
}

/** A page that can ask for its data again (its error view's button). */
interface Retryable {
    fun retry()
}
