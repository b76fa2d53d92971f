package com.garrilix.common.bean.qcjb

/** The signed request string that starts an Alipay authorisation. */
class AlipayAuthBean {
    class Result {
        var auth_str: String? = null
    }
}
