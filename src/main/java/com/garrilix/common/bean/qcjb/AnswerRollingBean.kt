package com.garrilix.common.bean.qcjb

/** The broadcast lines that roll over the answer home (who withdrew how much). */
class AnswerRollingBean {
    class Result {
        var broadcastList: List<BroadcastItem>? = null
    }

    class BroadcastItem {
        var pic: String? = null
        var content: String? = null
    }
}
