package com.garrilix.common.bean.ccy;

/** Why a withdrawal did not go through and what it would take. */
public class RuleBean {
    private String title;
    private String content;
    private String money;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
