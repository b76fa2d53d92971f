package com.garrilix.common.event;

import com.garrilix.common.bean.walk.HomeTask;

/** A home task row was tapped: the task, whether it is a withdraw task, whether the tap is only recorded. */
public class TaskClickEvent {
    private final HomeTask.DataBean.ListBean task;
    private final boolean withdraw;
    private final boolean record;

    public TaskClickEvent(HomeTask.DataBean.ListBean task, boolean withdraw, boolean record) {
        this.task = task;
        this.withdraw = withdraw;
        this.record = record;
    }

    public HomeTask.DataBean.ListBean getTask() {
        return task;
    }

    public boolean isWithdraw() {
        return withdraw;
    }

    public boolean isRecord() {
        return record;
    }
}
