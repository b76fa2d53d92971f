/*
 * Encrypts the SDK's request parameters into a versioned string and decrypts feed responses back
 * into items. Both directions share one layout: a two-digit length prefix, a two-digit version, a
 * six-character key seed, and more header text ending in a seconds timestamp. Base64 ciphertext,
 * keyed by the seed, follows the header. Only version 0 is built or read.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.EncryptUtils;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据解析工具类
 *
 */
public class ApiParamsUtil {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ApiParamsUtil instance;

    private ApiParamsUtil() {
    }

    public static ApiParamsUtil getInstance() {
        if (instance == null) {
            synchronized (ApiParamsUtil.class) {
                if (instance == null) {
                    instance = new ApiParamsUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 数据加密
     */
    public String buildParams(@Nullable DPApiScene apiScene) {
        // A null scene falls back to WINDOW; of all scenes, only API_STREAM changes the built
        // params.
        if (apiScene == null) {
            apiScene = DPApiScene.WINDOW;
        }
        return buildParamsV0(apiScene);
    }

    /**
     * Returns null when decoding yields no usable JSON, when the response reports failure, or when
     * anything throws; otherwise returns the response's item list, which may itself be null or
     * empty.
     */
    public List<FeedItem> parseFeedResponse(String data) {
        try {
            String parseData = decodeApiData(data);
            JSONObject json = JSON.build(parseData);
            if (json == null || json.length() <= 0) {
                LG.d("ApiParamsUtil", "parse json is null");
                return null;
            }
            FeedResponse response = FeedResponseParser.parse(json);
            if (!response.isSuccess()) {
                LG.d("ApiParamsUtil", "parse rsp error: " + response.getCode() + ", " +
                        response.getMessage());
                return null;
            }
            LG.d("ApiParamsUtil", "parse result: " + response.getItems());
            if (response.getItems() != null && !response.getItems().isEmpty()) {
                for (FeedItem item : response.getItems()) {
                    if (item != null) {
                        item.setFromApi(true);
                    }
                }
            }
            return response.getItems();
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "parse feed error: ", e);
            return null;
        }
    }

    public String decodeApiData(String data) {
        // Inputs shorter than 20 characters are rejected first, so the version read at characters
        // 2–3 stays in range.
        if (TextUtils.isEmpty(data) || data.length() < 20) {
            LG.d("ApiParamsUtil", "parse api data error, data not valid");
            return null;
        }
        String version = data.substring(2, 4);
        int versionCode = parseIntOrDefault(version, 0);
        // Unparseable version text also yields 0 and is tried as version 0; any other number
        // returns null.
        if (versionCode == 0) {
            return parseV0Data(data);
        }
        return null;
    }

    private String parseV0Data(String data) {
        try {
            // 头部长度 = 前两位数字 + 2
            int keySeedStr = 2 + parseIntOrDefault(data.substring(0, 2), 0);
            // Example: data starting "26" gives a 28-character header; characters 4 to 9 are the
            // key seed, and the last 10 header characters are the expiry time in seconds.
            String params = data.substring(0, keySeedStr);
            String keySeed = params.substring(4, 10);
            String paramsValidTime = params.substring((keySeedStr - 10));
            long validTimeStamp = parseIntOrDefault(paramsValidTime, 0);
            long currTime = System.currentTimeMillis() / 1000;
            // An unparseable expiry parses to 0, so such data is always treated as expired.
            if (currTime > validTimeStamp) {
                LG.d("ApiParamsUtil", "parse v0 expire data: " + validTimeStamp);
                return null;
            }
            String encodeData = data.substring(keySeedStr);
            // Everything after the header is Base64-decoded, then decrypted with the key derived
            // from the seed, mirroring buildParamsV0.
            byte[] decode = Base64.decode(encodeData.getBytes(), Base64.DEFAULT);
            byte[] key = SignUtils.keyBytes(keySeed);
            byte[] decrypt = EncryptUtils.decrypt(decode, key);
            return new String(decrypt);
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "parse v0 error: ", e);
        }
        return null;
    }

    /**
     * Joins the common params as key=value pairs separated by '&', skipping empty keys, and
     * returns null if nothing remains or anything throws.
     */
    private String buildParamsV0(DPApiScene apiScene) {
        try {
            Map<String, String> params = CardLoader.getInstance().getParams(null);
            if (apiScene == DPApiScene.API_STREAM) {
                params.put("awake_type", DPApiScene.API_STREAM.getScene());
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                String key = param.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                sb.append(key).append("=").append(param.getValue()).append("&");
            }
            if (sb.length() <= 0) {
                LG.d("ApiParamsUtil", "params v0 is null");
                return null;
            }
            sb.deleteCharAt(sb.length() - 1);
            String version = padNumber(0, 2);
            String keySeed = SignUtils.nonce();
            // 头部长度 + 版本 + 密钥种子 + 渠道 + 时间戳 + 加密串
            String keySeedKey = keySeed.substring(0, 6);
            // Example: with an 8-character partner and a 10-digit timestamp, the header is 2 + 6 +
            // 8 + 10 = 26 characters, so the result starts "2600". parseV0Data then reads back 26
            // + 2 = 28 header characters.
            String header = version + keySeedKey + DevInfo.sPartner + System.currentTimeMillis() / 1000;
            String versionSeed = header.length() + header;
            versionSeed += Base64.encodeToString(
                    EncryptUtils.encrypt(sb.toString(), SignUtils.keyBytes(keySeedKey)), Base64.DEFAULT);
            return versionSeed;
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "params v0 error: ", e);
        }
        return null;
    }

    private String padNumber(int num, int length) {
        return String.format(Locale.getDefault(), "%0" + length + "d", num);
    }

    private int parseIntOrDefault(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (Throwable e) {
            return def;
        }
    }

}
