package com.garrilix.common.bean.qcjb

/** Free lives taken: how many the user has now. */
class TakeLivesBean {
    class Result {
        var lives: Int? = null
    }
}
