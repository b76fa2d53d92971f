package com.garrilix.common.bean.qcjb

/** The answer page's tasks (新人/日常). */
class GameTaskBean {
    class Result(var taskList: MutableList<TaskItemBean>? = null) {

        class TaskItemBean {
            var id: Int? = null
            /** 1 sign in, 2/4/7 answer, 8 withdraw. */
            var type: Int? = null
            var title: String? = null
            var red: String? = null
            var finish_num: Int? = null
            var need_num: Int? = null
            /** 0 to do, 1 reward to claim, 2 claimed. */
            var status: Int? = null
        }
    }
}
