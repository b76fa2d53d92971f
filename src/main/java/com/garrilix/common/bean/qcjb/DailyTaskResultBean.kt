package com.garrilix.common.bean.qcjb

/**
 * The daily tasks' progress; cgrwtx is the task of withdrawing after levels passed, zqrwtx the
 * video page's withdraw task.
 */
class DailyTaskResultBean {
    class Result {
        var cgrwtx: Task? = null
        var zqrwtx: Task? = null

        class Task {
            var finish_num: Int = 0
            var need_num: Int = 0
            /** Whether the task's withdrawal was already made. */
            var is_tx: Boolean = false
        }
    }
}
