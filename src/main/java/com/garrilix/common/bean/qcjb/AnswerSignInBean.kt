package com.garrilix.common.bean.qcjb

/** The answer home's sign-in list: one entry a day of the week with its money. */
class AnswerSignInBean {
    class Result {
        var signed_finish: Boolean? = null
        var daily_gold: List<Daily_gold>? = null

        class Daily_gold {
            var day: Int? = null
            var money: String? = null
            var is_today: Boolean? = null
            /** 1 signed, 0 not. */
            var is_signed: Int? = null
        }
    }
}
