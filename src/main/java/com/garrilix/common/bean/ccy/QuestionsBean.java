package com.garrilix.common.bean.ccy;

import java.util.List;

/** One level: its number, the idioms laid out on the 9×9 grid and the characters offered as answers. */
public class QuestionsBean {
    private int question_num;
    private List<IdiomCharsBean> idiom;
    private List<String> answer_str;

    public int getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public List<IdiomCharsBean> getIdiom() {
        return idiom;
    }

    public void setIdiom(List<IdiomCharsBean> idiom) {
        this.idiom = idiom;
    }

    public List<String> getAnswer_str() {
        return answer_str;
    }

    public void setAnswer_str(List<String> answer_str) {
        this.answer_str = answer_str;
    }
}
