package unnamed;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.dp.proguard.bu.t;
import com.bytedance.sdk.dp.proguard.bu.u1153;
import com.bytedance.sdk.dp.proguard.bu.u1e90;
import com.bytedance.sdk.dp.proguard.bu.u20a4;
import com.bytedance.sdk.dp.proguard.bu.u776;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TncInterceptor implements u1153 {
    private String appId;

    private TncInterceptor(String appId) {
        this.appId = appId;
    }

    private void reportError(u1e90 request, Throwable throwable) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.ᘴ().toString());
            AdTNCSdk.getInstance().onError(this.appId, tncRequest, throwable);
        } catch (Throwable ignore) {

        }
    }

    private void reportResponse(u1e90 request, u20a4 response) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.ᘴ().toString());
            TNCResponse tncResponse = new TNCResponse(response.ঀ(), toHeaderMap(response.ᚚ()));
            AdTNCSdk.getInstance().onResponse(this.appId, tncRequest, tncResponse);
        } catch (Throwable ignore) {

        }
    }

    private u1e90 rewriteRequest(u1153.u1634 chain) {
        try {
            u1e90 request = chain.a();
            t httpUrl = request.ᘴ();
            String urlStr = httpUrl.ᆾ().toString();
            String newUrlStr = AdTNCSdk.getInstance().filterUrl(this.appId, urlStr);
            if (!urlStr.equals(newUrlStr)) {
                t newHttpUrl = httpUrl.ᓋ(newUrlStr).€();
                u1e90.u1634 newRequestBuilder = request.ᆾ();
                newRequestBuilder.ਞ(newHttpUrl);
                return newRequestBuilder.ࢽ();
            }

            return request;
        } catch (Throwable ignore) {

        }

        return chain.a();
    }

    public static TncInterceptor create() {
        return new TncInterceptor("YOUR_TNC_APP_ID");
    }

    private Map<String, String> toHeaderMap(u776 headers) {
        Map<String, String> headerMap = new HashMap<>();
        if (headers == null || headers.ᘴ() <= 0) {
            return headerMap;
        }

        for (int i = 0; i < headers.ᘴ(); i++) {
            headerMap.put(headers.න(i), headers.ඥ(i));
        }

        return headerMap;
    }

    @Override
    public u20a4 ᘴ(u1153.u1634 chain) throws IOException {
        u1e90 request = this.rewriteRequest(chain);

        try {
            u20a4 response = chain.ᘴ(request);
            if (response.ሕ()) {
                this.reportResponse(request, response);
            } else {
                this.reportError(request, new IOException());
            }

            return response;
        } catch (Throwable throwable) {
            this.reportError(request, throwable);
            throw throwable;
        }
    }
}
