package com.garrilix.common.bean.qcjb

/** A verification code sent: seconds before another may be asked for. */
class SendCodeBean {
    class Result {
        var countdown: Int? = null
    }
}
