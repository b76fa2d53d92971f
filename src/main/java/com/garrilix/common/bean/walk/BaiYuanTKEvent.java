package com.garrilix.common.bean.walk;

/** Asks the home to open the hundred-yuan list it carries. */
public class BaiYuanTKEvent {
    private final BaiYuanListBean bean;

    public BaiYuanTKEvent(BaiYuanListBean bean) {
        this.bean = bean;
    }

    public BaiYuanListBean getBean() {
        return bean;
    }
}
