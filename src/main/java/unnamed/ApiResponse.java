/*
 * Holds one parsed API reply. parseResponse reads ret, req_id, msg and an optional extra object
 * from a JSONObject and stores them through the setters. code starts at -1, so a response that was
 * never parsed is not a success, because isSuccess needs code 0. setCode passes every code to
 * AdRequestThrottle before storing it, except on AdResponse instances. getExtra never returns
 * null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * API响应
 */
public class ApiResponse<T> {

    /**
     * 返回码，0表示成功
     */
    private int code = -1;

    /**
     * 响应数据
     */
    private T data;

    /**
     * 扩展字段
     */
    private ExtraConfig extra;

    private String requestId;

    private String message;

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        // Because of the instanceof check, AdResponse subclasses skip the throttle call. Every
        // other response passes its code on each setCode, including the call made by
        // parseResponse.
        if (!(this instanceof AdResponse)) {
            AdRequestThrottle.requestAdIfAllowed(code);
        }
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * When no extra was set, each call returns a fresh ExtraConfig with its defaults: both ad
     * modes -1, abtest null and the two int flags 0. It is not stored, so changes made to it are
     * lost.
     */
    @NonNull
    public ExtraConfig getExtra() {
        if (extra == null) {
            return new ExtraConfig();
        }
        return extra;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setExtra(ExtraConfig extra) {
        this.extra = extra;
    }

    public void parseResponse(JSONObject responseJson) {
        // A null JSON leaves every field as it was, so code stays -1 on a new instance.
        if (responseJson == null) {
            return;
        }
        setCode(JSON.getInt(responseJson, "ret"));
        setRequestId(JSON.getString(responseJson, "req_id"));
        setMessage(JSON.getString(responseJson, "msg"));
        // When the extra key is absent, any extra set earlier is kept.
        JSONObject extraJson = JSON.getJsonObject(responseJson, "extra");
        if (extraJson != null) {
            ExtraConfig extra = new ExtraConfig();
            // Missing keys fall back to the values the fields start with: -1 for both ad modes,
            // null for abtest, and 0 for the search-suggest and content-union flags.
            extra.setAdMode(JSON.getInt(extraJson, "ad_mode", -1));
            extra.setNewsAdMode(JSON.getInt(extraJson, "news_ad_mode", -1));
            extra.setAbtest(JSON.getString(extraJson, "abtest", null));
            extra.setPartnerType(JSON.getString(extraJson, "partner_type", null));
            extra.setOpenScene(JSON.getString(extraJson, "open_scene", null));
            extra.setEnableSearchSuggest(JSON.getInt(extraJson, "enable_search_suggest", 0));
            extra.setContentUnionRequestType(JSON.getInt(extraJson, "content_union_request_type", 0));

            setExtra(extra);
        }
    }

    /**
     * 扩展字段
     */
    public static class ExtraConfig {

        /**
         * -1 is also what parseResponse stores when ad_mode is missing, so callers cannot tell the
         * two cases apart.
         */
        private int adMode = -1;

        private int newsAdMode = -1;

        private String abtest;

        // 该值不保存
        public void setPartnerType(String type) {

        }

        // 该值不保存
        public void setOpenScene(String openScene) {

        }

        private int enableSearchSuggest;

        private int contentUnionRequestType;

        public void setContentUnionRequestType(int contentUnionRequestType) {
            this.contentUnionRequestType = contentUnionRequestType;
        }

        public void setAbtest(String abtest) {
            this.abtest = abtest;
        }

        public void setNewsAdMode(int newsAdMode) {
            this.newsAdMode = newsAdMode;
        }

        public void setEnableSearchSuggest(int enableSearchSuggest) {
            this.enableSearchSuggest = enableSearchSuggest;
        }

        public int getAdMode() {
            return adMode;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }

        public int getNewsAdMode() {
            return newsAdMode;
        }

        public int getEnableSearchSuggest() {
            return enableSearchSuggest;
        }

        public int getContentUnionRequestType() {
            return contentUnionRequestType;
        }

        //abtest
        public String getAbtest() {
            return abtest;
        }
    }
}
