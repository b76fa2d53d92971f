package com.garrilix.common.bean.qcjb

/** What to say to a player leaving the challenge page (答题拉回), by the state they leave in. */
class AnswerBackBean {
    class Outres {
        /** 0/1 continue, 2 open a red packet, 3 watch a video, 4 sign in, 5 come back later (with a countdown). */
        var p: Int = 0
        var tip_obj: TipObj = TipObj()
    }

    class TipObj {
        var title_msg: String? = null
        var title_msg_sub: String? = null
    }
}
