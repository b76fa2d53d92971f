/*
 * Plain data holder for one app of the header's carousel, read and written through getter and
 * setter pairs that store and return each field as is, with no checks or copies. Nothing here sets
 * a value, so until a setter runs the strings are null, yd_app_id is 0 and the four store flags
 * are false.
 */
package com.garrilix.common.bean.walk;

/** An app in the header's download carousel: its card, its download, its id for the launch and the stores that list it. */
public class JumpAppDataBean {
    private String logo;
    private String btn_text;
    private String desc;
    /**
     * Stored as given; nothing here checks that it is a well-formed link before it is used.
     */
    private String down_link;
    private String pkg_name;
    /**
     * An int, so an id that was never set reads as 0 rather than null.
     */
    private int yd_app_id;
    /**
     * The four store flags are public and also have accessors, so callers may use the field or the
     * getter and setter; both reach the same value.
     */
    public boolean online_xiaomi;
    public boolean online_huawei;
    public boolean online_oppo;
    public boolean online_vivo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDown_link() {
        return down_link;
    }

    public void setDown_link(String down_link) {
        this.down_link = down_link;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public int getYd_app_id() {
        return yd_app_id;
    }

    public void setYd_app_id(int yd_app_id) {
        this.yd_app_id = yd_app_id;
    }

    public boolean isOnline_xiaomi() {
        return online_xiaomi;
    }

    public void setOnline_xiaomi(boolean online_xiaomi) {
        this.online_xiaomi = online_xiaomi;
    }

    public boolean isOnline_huawei() {
        return online_huawei;
    }

    public void setOnline_huawei(boolean online_huawei) {
        this.online_huawei = online_huawei;
    }

    public boolean isOnline_oppo() {
        return online_oppo;
    }

    public void setOnline_oppo(boolean online_oppo) {
        this.online_oppo = online_oppo;
    }

    public boolean isOnline_vivo() {
        return online_vivo;
    }

    public void setOnline_vivo(boolean online_vivo) {
        this.online_vivo = online_vivo;
    }
}
