package com.garrilix.common.bean.qcjb

/** The captcha check of a withdrawal: whether the server accepted it. */
class YiDunVerifyBean {
    class Result {
        var result: Boolean? = null
    }
}
