package com.garrilix.common.bean

/** A failed request: no answer at all (isNetworkError), or the server's code and message. */
data class RequestFailModel(val isNetworkError: Boolean, val errCode: Int, val errMsg: String)
