package com.garrilix.common.bean.qcjb

/** The challenge ranking: the list, best first, and the user's own line. */
class RankBean {
    class Result {
        var list: List<RankItemBean>? = null
        var mine: RankItemBean? = null

        class RankItemBean {
            var pic: String? = null
            var uname: String? = null
            var rank_num: String? = null
            var pass_num: String? = null
        }
    }
}
