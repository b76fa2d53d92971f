/*
 * Wraps the packet list in one field; it is null until set and stored by reference.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** The day's red packets. */
public class RedListBean {
    private List<AnswerRedBean> list;

    public List<AnswerRedBean> getList() {
        return list;
    }

    public void setList(List<AnswerRedBean> list) {
        this.list = list;
    }
}
