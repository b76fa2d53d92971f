package com.garrilix.common.bean.qcjb

/** The challenge wallet: the balance, the withdrawal tiers unlocked by levels, bindings and lives. */
class AnswerWithdrawBean {
    class Result {
        var money: String? = null
        var level_withdraw: LevelWithdraw? = null
        var bind_wx: Boolean? = null
        var bind_zfb: Boolean? = null
        var bmCgStatus: Int? = null
        var lives: Int? = null
        var ctivity_rules_link: String? = null

        class LevelWithdraw {
            var title: String? = null
            var desc: String? = null
            var rule_list: MutableList<Rule_list>? = null
        }

        /** One withdrawal tier. */
        class Rule_list {
            var withdraw_id: Int? = null
            var describe: String? = null
            var money: String? = null
            var level: Int? = null
            var user_level: Int? = null
            /** 1 levels still to pass, 2 ready, 3 paid, 4 failed, 5 under review. */
            var withdraw_status: Int? = null
            var is_verify_captcha: Boolean? = null
            var is_verify_phone: Int? = null
            var jlsp_num: Int? = null
            var captcha_id: String? = null
            var verify_mode: String? = null
        }
    }
}
