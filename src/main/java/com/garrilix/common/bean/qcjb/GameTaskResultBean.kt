package com.garrilix.common.bean.qcjb

/** A task reward claimed: the money it paid. */
class GameTaskResultBean {
    class Result {
        var red: String? = null
    }
}
