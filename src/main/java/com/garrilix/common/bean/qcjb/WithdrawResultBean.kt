package com.garrilix.common.bean.qcjb

/** A withdrawal round answered: prepay "1" asks for the second round; then the money and its tips. */
class WithdrawResultBean {
    class Result {
        var prepay: String? = null
        var money: String? = null
        var withdraw_tips_title: String? = null
        var withdraw_tips: String? = null
    }
}
