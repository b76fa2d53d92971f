package com.garrilix.common.bean.walk;

/** The answer to an idiom question: whether it was right, the right character, the gold won and the balance. */
public class AnswerIdiomAnswerBean {
    private boolean right;
    private String right_word;
    private int gold;
    private int total_gold;
    /** The king red packet paid with this answer, "" when none. */
    private String red_money;

    public boolean isRight() {
        return right;
    }

    public String getRight_word() {
        return right_word;
    }

    public int getGold() {
        return gold;
    }

    public int getTotal_gold() {
        return total_gold;
    }

    public String getRed_money() {
        return red_money;
    }
}
