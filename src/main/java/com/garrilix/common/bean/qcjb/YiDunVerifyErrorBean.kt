package com.garrilix.common.bean.qcjb

/** A failed captcha reported: whether the user is out of tries, and the text that says so. */
class YiDunVerifyErrorBean {
    class Result {
        var captcha_verify_out: Boolean? = null
        var captcha_verify_out_text: String? = null
    }
}
