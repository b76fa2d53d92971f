/*
 * Pairs two AppTencentBaiduBean settings; either may be null until set, and the getters return the
 * held objects themselves, so edits made through them change this list.
 */
package com.garrilix.common.bean;

/** The decrypted HTTP-DNS settings, one per marker. */
public class AppTencentBaiduListBean {
    private AppTencentBaiduBean qwertypoiu;
    private AppTencentBaiduBean asdfglkjh;

    public AppTencentBaiduBean getQwertypoiu() {
        return qwertypoiu;
    }

    public void setQwertypoiu(AppTencentBaiduBean qwertypoiu) {
        this.qwertypoiu = qwertypoiu;
    }

    public AppTencentBaiduBean getAsdfglkjh() {
        return asdfglkjh;
    }

    public void setAsdfglkjh(AppTencentBaiduBean asdfglkjh) {
        this.asdfglkjh = asdfglkjh;
    }
}
