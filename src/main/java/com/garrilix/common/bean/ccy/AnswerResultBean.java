/*
 * Holds the result of one answered level as plain fields, each with a getter and setter; nothing
 * is checked or derived, so every value reads back exactly as it was set.
 */
package com.garrilix.common.bean.ccy;

/** The answer to a reported level: whether it was passed, lives left and the progress after it. */
public class AnswerResultBean {
    private boolean right;
    /**
     * Null until set, so code that reads lives or the next-life timer from it must check for null
     * first.
     */
    private LiveBean user_live;
    /**
     * Start and end of one progress span, kept as two separate ints; the bean never checks that
     * start is at most end.
     */
    private int level_rate_start;
    private int level_rate_end;
    /**
     * Same start and end pair for the withdrawal progress; both stay 0 when never set.
     */
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private boolean is_first_get_question_red;
    private boolean question_red_record;
    private String withdraw_rule_msg;

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public LiveBean getUser_live() {
        return user_live;
    }

    public void setUser_live(LiveBean user_live) {
        this.user_live = user_live;
    }

    public int getLevel_rate_start() {
        return level_rate_start;
    }

    public void setLevel_rate_start(int level_rate_start) {
        this.level_rate_start = level_rate_start;
    }

    public int getLevel_rate_end() {
        return level_rate_end;
    }

    public void setLevel_rate_end(int level_rate_end) {
        this.level_rate_end = level_rate_end;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public void setWithdraw_rate_start(int withdraw_rate_start) {
        this.withdraw_rate_start = withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
    }

    public void setWithdraw_rate_end(int withdraw_rate_end) {
        this.withdraw_rate_end = withdraw_rate_end;
    }

    /**
     * Accessor names follow the field names as they stand, which gives the doubled is prefix in
     * isIs_first_get_question_red.
     */
    public boolean isIs_first_get_question_red() {
        return is_first_get_question_red;
    }

    public void setIs_first_get_question_red(boolean is_first_get_question_red) {
        this.is_first_get_question_red = is_first_get_question_red;
    }

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public void setQuestion_red_record(boolean question_red_record) {
        this.question_red_record = question_red_record;
    }

    /**
     * Null when not set; the setter stores any string, including an empty one, unchanged.
     */
    public String getWithdraw_rule_msg() {
        return withdraw_rule_msg;
    }

    public void setWithdraw_rule_msg(String withdraw_rule_msg) {
        this.withdraw_rule_msg = withdraw_rule_msg;
    }
}
