package com.garrilix.common.bean;

/** Whether a guide was already shown to the user (1) or not (0). */
public class GuideBean {
    private int is_guide;

    public int getIs_guide() {
        return is_guide;
    }

    public void setIs_guide(int is_guide) {
        this.is_guide = is_guide;
    }
}
