/*
 * Read-only: private fields with getters but no setters or constructor, so only reflection can
 * fill them; otherwise every getter returns null or 0.
 */
package com.garrilix.common.bean.tx;

/** The WeChat user info (sns/userinfo): who signed in. */
public class WechatBean {
    private String openid;
    private String nickname;
    /** 1 male, 2 female. */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns 0 when the field was never filled, a value outside the documented 1 and 2.
     */
    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
