package com.garrilix.common.bean.walk;

/** Asks the home to open the hundred-yuan list it carries. */
public class BaiYuanTKEvent {
    private final BaiYuanListBean data;

    public BaiYuanTKEvent(BaiYuanListBean bean) {
        this.data = bean;
    }

    public BaiYuanListBean getData() {
        return data;
    }
}
