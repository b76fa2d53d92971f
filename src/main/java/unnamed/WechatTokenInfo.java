/*
 * Holds an openid and access token pair; setScope and setExpiresIn accept values but have empty
 * bodies, so only the two strings are kept.
 */
package unnamed;

public class WechatTokenInfo {
    private String openId;
    private String accessToken;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setScope(String snsapi_login) {
    }

    public void setExpiresIn(long expiresIn) {
    }
}
