package com.garrilix.common.bean.yd;

/**
 * The hundred-yuan cash red envelope: the amount opened in it so far, the amount it pays out at,
 * what is still missing, and whether this answer is the first opening.
 */
public class CashRedFirstBean {
    private String money;
    private String target;
    private String need;
    private int progress;
    private boolean first;

    public String getMoney() {
        return money;
    }

    public String getTarget() {
        return target;
    }

    public String getNeed() {
        return need;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isFirst() {
        return first;
    }
}
