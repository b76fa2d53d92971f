/*
 * Holds six string values for one HTTP-DNS setting, each returned unchanged by its getter and
 * stored without checks by its setter. AppTencentBaiduListBean carries two of these.
 */
package com.garrilix.common.bean;

/** One HTTP-DNS setting: the two providers and their account values. */
public class AppTencentBaiduBean {
    /**
     * None of the six fields has an initializer, so each reads null until set; a reader must check
     * every value before use, since a missing one is not reported any other way.
     */
    private String baidu_qweasdzxcrfv;
    private String tencent_poiulkjhmnb;
    private String tyuighjkbnm;
    private String poiuytrewqasdf;
    private String lkjhgfdsasdf;
    private String mnbvzxcasd;

    public String getBaidu_qweasdzxcrfv() {
        return baidu_qweasdzxcrfv;
    }

    public void setBaidu_qweasdzxcrfv(String baidu_qweasdzxcrfv) {
        this.baidu_qweasdzxcrfv = baidu_qweasdzxcrfv;
    }

    public String getTencent_poiulkjhmnb() {
        return tencent_poiulkjhmnb;
    }

    public void setTencent_poiulkjhmnb(String tencent_poiulkjhmnb) {
        this.tencent_poiulkjhmnb = tencent_poiulkjhmnb;
    }

    public String getTyuighjkbnm() {
        return tyuighjkbnm;
    }

    public void setTyuighjkbnm(String tyuighjkbnm) {
        this.tyuighjkbnm = tyuighjkbnm;
    }

    public String getPoiuytrewqasdf() {
        return poiuytrewqasdf;
    }

    public void setPoiuytrewqasdf(String poiuytrewqasdf) {
        this.poiuytrewqasdf = poiuytrewqasdf;
    }

    public String getLkjhgfdsasdf() {
        return lkjhgfdsasdf;
    }

    public void setLkjhgfdsasdf(String lkjhgfdsasdf) {
        this.lkjhgfdsasdf = lkjhgfdsasdf;
    }

    public String getMnbvzxcasd() {
        return mnbvzxcasd;
    }

    public void setMnbvzxcasd(String mnbvzxcasd) {
        this.mnbvzxcasd = mnbvzxcasd;
    }
}
