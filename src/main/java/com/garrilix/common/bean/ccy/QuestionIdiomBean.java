/*
 * Bundles the level to play with the player's progress, lives and profile in one object. Every
 * member is a plain field behind a getter and setter, so the bean only carries what it is given
 * and computes nothing. Nested parts (questions, live, user_profile) stay null until set and are
 * held by reference as passed in.
 */
package com.garrilix.common.bean.ccy;

import com.garrilix.common.bean.UserProfileBean;

/** The level to play and the player's progress around it: levels toward the lucky pack (level_rate) and toward a withdrawal (withdraw_rate), lives, red packets. */
public class QuestionIdiomBean {
    /**
     * Null until set, so any code chaining into the level's idioms or answer characters must check
     * it first.
     */
    private QuestionsBean questions;
    /**
     * The two rate pairs hold raw start and end values with no check between them; a progress
     * fraction such as 3 of 10 has to be computed by whoever reads them.
     */
    private int level_rate_start;
    private int level_rate_end;
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private int withdraw_rule_num;
    /**
     * Money amounts are doubles, so a value such as 0.1 is stored only approximately; round or
     * format it before display or comparison.
     */
    private double withdraw_rule_money;
    private double withdrawal_limit;
    private boolean is_first_get_question_red;
    private boolean question_red_record;
    /**
     * Same LiveBean type that AnswerResultBean holds under the name user_live.
     */
    private LiveBean live;
    private int remove_red_num;
    private String ti_li_url;
    /**
     * Mixed-case name kept as it stands so its accessors match it; defaults to 0 when not set.
     */
    private int user_flow_Nums;
    private UserProfileBean user_profile;

    public QuestionsBean getQuestions() {
        return questions;
    }

    public void setQuestions(QuestionsBean questions) {
        this.questions = questions;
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

    public int getWithdraw_rule_num() {
        return withdraw_rule_num;
    }

    public void setWithdraw_rule_num(int withdraw_rule_num) {
        this.withdraw_rule_num = withdraw_rule_num;
    }

    public double getWithdraw_rule_money() {
        return withdraw_rule_money;
    }

    public void setWithdraw_rule_money(double withdraw_rule_money) {
        this.withdraw_rule_money = withdraw_rule_money;
    }

    public double getWithdrawal_limit() {
        return withdrawal_limit;
    }

    public void setWithdrawal_limit(double withdrawal_limit) {
        this.withdrawal_limit = withdrawal_limit;
    }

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

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }

    public String getTi_li_url() {
        return ti_li_url;
    }

    public void setTi_li_url(String ti_li_url) {
        this.ti_li_url = ti_li_url;
    }

    public int getUser_flow_Nums() {
        return user_flow_Nums;
    }

    public void setUser_flow_Nums(int user_flow_Nums) {
        this.user_flow_Nums = user_flow_Nums;
    }

    public UserProfileBean getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(UserProfileBean user_profile) {
        this.user_profile = user_profile;
    }
}
