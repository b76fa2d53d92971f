package com.garrilix.common.bean.qcjb

/** How the user's challenge ended: its status, levels passed and the money won. */
class AnswerQYResultBean {
    class Result {
        var bm_cg_status: Int? = null
        var cg_num: Int? = null
        var money: String? = null
        var total_num: Int? = null
    }
}
