/*
 * Acts as an OkHttp interceptor that decrypts the "result" payload of each valid response before
 * the caller sees it. It parses the body as JSON and reads server_token, data and a key index from
 * the nested result. It then decrypts data with the chosen provider's key and replaces result with
 * the decrypted JSON object. If any parsing fails, the response is rebuilt from the raw text.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.zzxy.httplibrary.HttpUtil;

public class DecryptInterceptor implements Interceptor {

    /**
     * Position matters: index "1", "2" and "3" map to entries 0, 1 and 2, so the array needs three
     * entries once index "3" arrives.
     */
    private AppKeyProvider[] apiKeys;

    public DecryptInterceptor(AppKeyProvider[] appKeyV0ProviderAES) {
        this.apiKeys = appKeyV0ProviderAES;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (HttpUtil.isValidResponse(response)
                && response.body() != null) {
            // string() consumes the body, so every path below must attach a new one; the catch
            // rebuilds it from rawBody.
            String rawBody = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(rawBody);
                String strResult = jsonObject.optString("result", "");
                if (!TextUtils.isEmpty(strResult)) {
                    JSONObject resultObject = new JSONObject(strResult);
                    String serverToken = resultObject.optString("server_token", "");
                    String data = resultObject.optString("data", "");
                    // Selects which of the configured key providers decrypts the payload
                    String index = resultObject.optString("poiuhjkl", "");
                    AppKeyProvider apiKeyProvider = null;
                    if ("1".equals(index)) {
                        apiKeyProvider = apiKeys[0];
                    } else if ("2".equals(index)) {
                        apiKeyProvider = apiKeys[1];
                    } else if ("3".equals(index)) {
                        apiKeyProvider = apiKeys[2];
                    }
                    // Any other index value, or an empty data or token, leaves result as the
                    // original string.
                    if (apiKeyProvider != null
                            && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(serverToken)) {
                        String decryptData = CryptoUtil.decrypt(data, serverToken, apiKeyProvider.getAppKey());
                        if (!TextUtils.isEmpty(decryptData)) {
                            // If decryptData is not valid JSON, this throws and the catch returns
                            // the raw body unchanged.
                            jsonObject.put("result", new JSONObject(decryptData));
                        }
                    }
                }

                String strBody = jsonObject.toString();
                ResponseBody body = ResponseBody.create(response.body().contentType(), strBody);
                Logger2.logError("RetrofitApiManager", "QdApiServer strBody" + strBody);
                response = response.newBuilder().body(body).build();
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logError("RetrofitApiManager", "phase raw data: failed =" + e.getMessage());
                response = response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), rawBody)).build();
            }
        }
        return response;
    }
}
