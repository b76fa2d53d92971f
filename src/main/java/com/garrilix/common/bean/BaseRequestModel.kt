package com.garrilix.common.bean

/** The answer of a request whose data the caller does not read: only that it succeeded. */
class BaseRequestModel
