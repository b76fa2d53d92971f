package com.garrilix.common.bean.qcjb

/** The answer to signing up for the challenge: bm_is_success "1" or "0" with the server's message. */
class SignupActivityBean {
    class Result {
        var bm_is_success: String? = null
        var msg: String? = null
    }
}
