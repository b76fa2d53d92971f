package com.garrilix.common.bean.walk;

import java.util.List;

/** A floating slot of the header (type gold, lmkhb zero-threshold red packet, zfblxj Alipay cash, ...): its name, cooldown in seconds (times), plays left and reward videos. */
public class MainHeaderTaskBean {
    private String task_id;
    private String type;
    private String name;
    private int times;
    private int remain_num;
    private int jlsp_num;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(int remain_num) {
        this.remain_num = remain_num;
    }

    public int getJlsp_num() {
        return jlsp_num;
    }

    public void setJlsp_num(int jlsp_num) {
        this.jlsp_num = jlsp_num;
    }
}
