package com.garrilix.common.bean.qcjb

/** The phone bound through one-key login. */
class YIDunAuthBean {
    class Result {
        var phone: String? = null
    }
}
