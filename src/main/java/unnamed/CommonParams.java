/*
 * Builds the shared query parameters attached to event upload URLs and applies them to each
 * configured endpoint. buildRequestUris picks the real or send URI list from the event config,
 * passes each URI through appendCommonParams, then cuts the query down to the keys in
 * EventVerifier.ARGS_PRIORITY. appendCommonParams fills a map through putCommonParams and appends
 * only the keys the URI lacks. putCommonParams writes device and build values first, then values
 * read from the base JSON through optValue and the COMMON_PARAMS table, then values from AppLog's
 * app context, so a later write replaces an earlier one for the same key.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ca.da.ca.i;

import com.apm.applog.AppLog;
import com.apm.applog.UriConfig;
import com.bytedance.common.utility.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CommonParams {

    public static volatile ca.da.ca.u20a4 appLogConfig = null;

    /**
     * Maps one base-JSON key to the query key it is written under; valueType is the class optValue
     * casts the JSON value to, so a value of any other type is skipped.
     */
    public static class ParamSpec {
        public final String sourceKey;
        public final String targetKey;
        public final Class valueType;

        public ParamSpec(String sourceKey, String targetKey, Class valueType) {
            this.sourceKey = sourceKey;
            this.targetKey = targetKey;
            this.valueType = valueType;
        }
    }

    /**
     * putCommonParams reads these in order; for example install_id in the base JSON is sent as iid
     * and app_version as version_name, and the Integer entries are copied only when the JSON holds
     * an Integer, not a numeric string.
     */
    public static final ParamSpec[] COMMON_PARAMS = new ParamSpec[]{new ParamSpec(
            "aid", "aid", String.class
    ), new ParamSpec(
            "google_aid", "google_aid", String.class
    ), new ParamSpec(
            "carrier", "carrier", String.class
    ), new ParamSpec(
            "mcc_mnc", "mcc_mnc", String.class
    ), new ParamSpec(
            "sim_region", "sim_region", String.class
    ), new ParamSpec(
            "device_id", "device_id", String.class
    ), new ParamSpec(
            "bd_did", "bd_did", String.class
    ), new ParamSpec(
            "install_id", "iid", String.class
    ), new ParamSpec(
            "clientudid", "clientudid", String.class
    ), new ParamSpec(
            "app_name", "app_name", String.class
    ), new ParamSpec(
            "app_version", "version_name", String.class
    ), new ParamSpec(
            "version_code", "version_code", Integer.class
    ), new ParamSpec(
            "manifest_version_code", "manifest_version_code", Integer.class
    ), new ParamSpec(
            "update_version_code", "update_version_code", Integer.class
    ), new ParamSpec(
            "sdk_version_code", "sdk_version_code", Integer.class
    )};

    /**
     * Returns one URI per configured real or send URI, in the same order; the chosen array must be
     * non-null because its length sizes the result.
     */
    public static String[] buildRequestUris(EventConfig eventConfig, JSONObject baseParams, boolean isReal) {
        UriConfig config = eventConfig.getUriConfig();
        String[] uris = null;
        if (isReal) {
            uris = config.getRealUris();
        } else {
            uris = config.getSendUris();
        }
        String[] resultUris = new String[uris.length];
        boolean isEncodeData = AppLog.getEncryptAndCompress();
        for (int index = 0; index < resultUris.length; ++index) {
            resultUris[index] = uris[index];
            if (isEncodeData) {
                // When encrypt-and-compress is on, a tt_data query parameter is added before the
                // common parameters are appended.
                resultUris[index] = resultUris[index] + "?tt_data=a";
            }
            // Common parameters are added with ssmix requested, so the URI also carries ssmix=a at
            // this point.
            resultUris[index] = appendCommonParams(eventConfig.context, baseParams, resultUris[index], true, i.L1);
            String uriString = resultUris[index];
            String[] argsPriority = EventVerifier.ARGS_PRIORITY;
            if (!TextUtils.isEmpty(uriString)) {
                // refactor args priority
                Uri uri = Uri.parse(uriString);
                // The query is cleared and rebuilt from this map, so only keys named in
                // ARGS_PRIORITY that had a non-empty value survive; any parameter not in that list
                // is dropped.
                Map<String, String> dataMap = new HashMap<String, String>(argsPriority.length);
                for (String key : argsPriority) {
                    String value = uri.getQueryParameter(key);
                    if (!TextUtils.isEmpty(value)) {
                        dataMap.put(key, value);
                    }
                }
                Uri.Builder builder = uri.buildUpon();
                builder.clearQuery();
                for (String key : dataMap.keySet()) {
                    builder.appendQueryParameter(key, dataMap.get(key));
                }
                uriString = builder.build().toString();
            }
            resultUris[index] = uriString;
        }
        return resultUris;
    }

    /**
     * 在事件上传的url中插入common参数
     *
     * @param context   上下文
     * @param baseParam 一些参数，构造common参数的时候用到
     * @param uri       原始的uri
     * @return 带上common参数的uri
     */
    public static String appendCommonParams(Context context, JSONObject baseParam, String uri, boolean needSsmix, i scene) {
        // A null context or empty URI returns the input unchanged, with no parameters added.
        if (context == null || TextUtils.isEmpty(uri)) {
            return uri;
        }
        Uri oriUri = Uri.parse(uri);
        // Keys already in the URI's query keep their values: a common parameter with the same name
        // is not appended, and neither is one with an empty value.
        final Set<String> names = oriUri.getQueryParameterNames();
        Uri.Builder builder = oriUri.buildUpon();
        Map<String, String> params = new HashMap<>();
        putCommonParams(context, baseParam, needSsmix, params, scene);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!names.contains(key) && !TextUtils.isEmpty(value)) {
                builder.appendQueryParameter(key,
                        entry.getValue());
            }
        }

        return builder.build().toString();
    }

    @Nullable
    public static <T> T optValue(JSONObject jsonObject, String key, T defaultValue, Class<T> classObject) {
        Object originObject = jsonObject.opt(key);
        T targetValue = null;
        if (originObject != null && classObject != null) {
            try {
                // Class.cast does no conversion: an Integer 5 cast to Integer gives 5, but the
                // string "5" cast to Integer throws ClassCastException and falls back to the
                // default.
                targetValue = classObject.cast(originObject);
            } catch (Throwable t) {
                AppLogger.logThrowable(t);
            }
        }
        return targetValue != null ? targetValue : defaultValue;
    }

    public static void putCommonParams(Context context, JSONObject baseParams, boolean needSsmix,
                                       Map<String, String> params, i scene) {
        // A null context, params or scene leaves params untouched.
        if (context == null || params == null || scene == null) {
            return;
        }

        // Current time in milliseconds, so each call produces a fresh value.
        params.put("_rticket", String.valueOf(System.currentTimeMillis()));
        params.put("device_platform", "android");
        if (needSsmix) {
            params.put("ssmix", "a");
        }
        // Resolution and dpi come from a helper and are added only when non-empty or positive.
        String resolution = com.bytedance.common.utility.u20a4.₤(context);
        if (!TextUtils.isEmpty(resolution)) {
            params.put("resolution", resolution);
        }
        int density = com.bytedance.common.utility.u20a4.ᘴ(context);
        if (density > 0) {
            params.put("dpi", String.valueOf(density));
        }

        params.put("device_type", Build.MODEL);
        params.put("device_brand", Build.BRAND);
        params.put("language", context.getResources().getConfiguration().locale.getLanguage());
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        String versionName = Build.VERSION.RELEASE;
        // Caps the release string at ten characters; for example "12.1.0-beta-x" becomes
        // "12.1.0-bet".
        if (versionName != null && versionName.length() > 10) {
            versionName = versionName.substring(0, 10);
        }
        params.put("os_version", versionName);
        String ac = NetworkUtils.₤(context);
        if (!TextUtils.isEmpty(ac)) {
            params.put("ac", ac);
        }

        // Copies each table entry found in the base JSON under its target key, converted to a
        // string; the puts further down can overwrite these.
        for (int i = 0; i < COMMON_PARAMS.length; ++i) {
            ParamSpec item = COMMON_PARAMS[i];
            Object object = optValue(baseParams, item.sourceKey, null, item.valueType);
            if (object != null) {
                params.put(item.targetKey, object.toString());
            }
        }
        // tweaked_channel wins over channel; both default to empty, so channel is set only when
        // one of them is non-empty.
        String channel = optValue(baseParams, "tweaked_channel", "", String.class);
        if (TextUtils.isEmpty(channel)) {
            channel = optValue(baseParams, "channel", "", String.class);
        }
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        String cdid = optValue(baseParams, "cdid", null, String.class);
        if (!TextUtils.isEmpty(cdid)) {
            params.put("cdid", cdid);
        }

        // mac_address and uuid require both scene i.L0 and a started install, and uuid must also
        // pass UuidUtils.isValid; aliyun_uuid and openudid require only scene i.L0, while
        // build_serial is added in every scene.
        boolean installStarted = InstallState.isInstallStarted(context);
        boolean forUploadLog = scene == i.L0;
        if (forUploadLog) {
            if (installStarted) {
                String macAdress = optValue(baseParams, "mc", null, String.class);
                String udid = optValue(baseParams, "udid", null, String.class);
                if (!TextUtils.isEmpty(macAdress)) {
                    params.put("mac_address", macAdress);
                }
                if (UuidUtils.isValid(udid)) {
                    params.put("uuid", udid);
                }
            }
            String aliyunUUID = optValue(baseParams, "aliyun_uuid", null, String.class);
            if (!TextUtils.isEmpty(aliyunUUID)) {
                params.put("aliyun_uuid", aliyunUUID);
            }
        }
        String build_serial = optValue(baseParams, "build_serial", null, String.class);
        if (!TextUtils.isEmpty(build_serial)) {
            params.put("build_serial", build_serial);
        }
        if (forUploadLog) {
            String openUdid = optValue(baseParams, "openudid", null, String.class);
            if (!TextUtils.isEmpty(openUdid)) {
                params.put("openudid", openUdid);
            }
        }

        // When AppLog has an app context, its values replace aid, channel, app_name, version_code,
        // version_name, manifest_version_code and update_version_code taken from the base JSON;
        // aid and the three code values are written unconditionally, the strings only when
        // non-empty, and abflag only when positive.
        ca.da.ca.u1634 appInfo = AppLog.getAppContext();
        if (appInfo != null) {
            params.put("aid", String.valueOf(appInfo.l()));
            String appChannel = appInfo.c();
            if (TextUtils.isEmpty(appChannel)) {
                appChannel = appInfo.j();
            }
            if (!TextUtils.isEmpty(appChannel)) {
                params.put("channel", appChannel);
            }
            String appName = appInfo.d();
            if (!TextUtils.isEmpty(appName)) {
                params.put("app_name", appName);
            }
            params.put("version_code", String.valueOf(appInfo.e()));
            String appVersionName = appInfo.a();
            if (!TextUtils.isEmpty(appVersionName)) {
                params.put("version_name", appVersionName);
            }

            params.put("manifest_version_code", String.valueOf(appInfo.h()));
            params.put("update_version_code", String.valueOf(appInfo.i()));

            String abVersion = appInfo.k();
            if (!TextUtils.isEmpty(abVersion)) {
                params.put("ab_version", abVersion);
            }
            String abClient = appInfo.b();
            if (!TextUtils.isEmpty(abClient)) {
                params.put("ab_client", abClient);
            }
            String abGroup = appInfo.g();
            if (!TextUtils.isEmpty(abGroup)) {
                params.put("ab_group", abGroup);
            }
            String abFeature = appInfo.f();
            if (!TextUtils.isEmpty(abFeature)) {
                params.put("ab_feature", abFeature);
            }
            long abflag = appInfo.m();
            if (abflag > 0) {
                params.put("abflag", String.valueOf(abflag));
            }
        }

        // In new-user mode the cached response parameters are merged last, so they override any
        // key set above.
        if (AppLog.isNewUserMode(context)) {
            CacheResponse cacheResponse = CacheResponse.getInstance(context);
            params.putAll(cacheResponse.params);
        }
    }
}
