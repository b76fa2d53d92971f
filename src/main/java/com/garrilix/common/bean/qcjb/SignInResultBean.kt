package com.garrilix.common.bean.qcjb

/** A sign-in that went through: the money it paid and the balance after it. */
class SignInResultBean {
    class Result {
        var money: String? = null
        var balance: String? = null
    }
}
