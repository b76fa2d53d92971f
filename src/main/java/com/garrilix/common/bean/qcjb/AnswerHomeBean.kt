package com.garrilix.common.bean.qcjb

/** The cash-answer home: lives, the challenge (闯关) and its progress, withdraw rule and bindings. */
class AnswerHomeBean {
    class Result {
        /** 1 not signed up, 2 in the challenge, 3 challenge over (withdrawable), 4 challenge over. */
        var bmCgStatus: Int? = null
        /** How many challenges the user has signed up for. */
        var bm_count: Int? = null
        var live: Live? = null
        var cgingInfo: CgingInfo? = null
        var withdrawalLimit: String? = null
        /** Seconds until the withdrawal unlocks; 0 when it is open. */
        var cgadopt: Int? = null
        var drawRule: DrawRule? = null
        var ctivity_rules_link: String? = null
        var bind_phone: Boolean? = null
        var bind_wx: Boolean? = null
        var bind_ali: Boolean? = null
        var is_task_tip: Boolean? = null
    }

    class Live {
        var lives: Int? = null
        /** Seconds until the next life comes back; -1 when lives are full. */
        var next_live_time: Int? = null
    }

    class CgingInfo {
        /** Seconds left in the challenge. */
        var remainingTime: Int? = null
        var sjjsb_time: Int? = null
        /** Levels passed in the challenge (out of 1000). */
        var cgNum: Int? = null
    }

    class DrawRule {
        var money: String? = null
        var num: Int? = null
        var routine_money: String? = null
    }
}
