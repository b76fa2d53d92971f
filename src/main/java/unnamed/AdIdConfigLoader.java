/*
 * Fetches the ad ID configuration over HTTP and stores it. loadConfig passes this loader to the
 * client as the callback. onSuccess saves a non-null bean through AdConfig before telling the
 * listener, and onFailure forwards the code and message.
 */
package unnamed;

import com.garrilix.common.bean.AdIdConfigBean;
import com.garrilix.common.network.HttpClient;

public class AdIdConfigLoader implements HttpClient.NetworkCallback<AdIdConfigBean> {
    private HttpClient client;
    private LoadCallback listener;

    public AdIdConfigLoader(LoadCallback listener) {
        this.listener = listener;
        this.client = new HttpClient();
    }

    @Override
    public void onSuccess(AdIdConfigBean bean, int code, String msg) {
        // A null bean stops here, so nothing is saved and the listener is not told.
        if (bean == null) {
            return;
        }
        AdConfig.save(bean);
        if (listener == null) {
            return;
        }
        listener.onSuccess(code, msg);
    }

    public void loadConfig() {
        if (client != null) {
            client.request(this);
        }
    }

    @Override
    public void onFailure(boolean isError, int code, String errMsg) {
        if (listener == null) {
            return;
        }
        listener.onFail(code, errMsg);
    }
}
