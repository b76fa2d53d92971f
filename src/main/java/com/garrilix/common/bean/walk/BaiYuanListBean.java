package com.garrilix.common.bean.walk;

import java.util.List;

/** The hundred-yuan activity: how many joined and the names rolling past. */
public class BaiYuanListBean {
    private int totalNum;
    private List<String> rollData;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<String> getRollData() {
        return rollData;
    }

    public void setRollData(List<String> rollData) {
        this.rollData = rollData;
    }
}
