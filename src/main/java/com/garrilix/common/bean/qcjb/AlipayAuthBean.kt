package com.garrilix.common.bean.qcjb

/** The Alipay sign-in request the server signs for the user (alipay/auth). */
class AlipayAuthBean {
    class Result {
        /** The signed request Alipay's sign-in opens. */
        var auth_str: String? = null
    }
}
