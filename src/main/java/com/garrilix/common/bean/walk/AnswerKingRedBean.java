package com.garrilix.common.bean.walk;

/** The king red packet: the right answers counted toward it, how many it takes and what it pays. */
public class AnswerKingRedBean {
    private int right_count;
    private int need;
    private String money;

    public int getRight_count() {
        return right_count;
    }

    public int getNeed() {
        return need;
    }

    public String getMoney() {
        return money;
    }
}
