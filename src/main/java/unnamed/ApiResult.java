/*
 * Holds the string fields of an API reply and turns them, together with the enabled flag and text
 * inherited from ToggleState, into simple checks and a numeric result code.
 */
package unnamed;

import android.text.TextUtils;

public class ApiResult extends ToggleState {
    public String status;
    public String appKey;
    public String token;
    public String channel;
    public String timestamp;
    public String message = "";
    public String sign;
    public String appSecret;

    public String errorCode;

    public boolean isStatusOk() {
        return "1".equals(this.status);
    }

    // 未设置时返回 "0"
    public String getErrorCode() {
        if (errorCode == null) {
            return "0";
        }

        return errorCode;
    }

    /**
     * When enabled, a token gives 1 and an empty token gives 2. When not enabled, text equal to
     * APPKEY_ERROR gives 3 and any other text gives 2.
     */
    public int getResultCode() {
        if (enabled) {
            if (TextUtils.isEmpty(token)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if ("APPKEY_ERROR".equals(text)) {
                return 3;
            } else {
                return 2;
            }
        }
    }
}
