/*
 * Holds one answer character with the cell it is placed in and two flags, hide and complete.
 */
package com.garrilix.common.bean.ccy;

/** A character offered as an answer; id is the grid cell it fills, -1 while unplaced. */
public class AnswerKeyBean {
    private String answer_str;
    private int id;
    private boolean hide;
    private boolean complete;

    /**
     * Stores answer_str as given, with no null check; hide and complete keep their false default.
     */
    public AnswerKeyBean(String answer_str) {
        this.answer_str = answer_str;
        // id starts at -1, the unplaced mark, and calling setId(-1) marks the character unplaced
        // again.
        this.id = -1;
    }

    public String getAnswer_str() {
        return answer_str;
    }

    public void setAnswer_str(String answer_str) {
        this.answer_str = answer_str;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
