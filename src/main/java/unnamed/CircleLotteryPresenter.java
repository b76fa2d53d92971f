/*
 * Fetches circle lottery page data through HttpClient and forwards the outcome to a
 * CircleLotteryDelegate. loadCircleLottery starts the request with this presenter as the callback.
 * onSuccess passes non-null data on, and onFailure passes only the message; both tag their call
 * with 1. cancelRequest cancels through the same client.
 */
package unnamed;

import android.os.Bundle;

import com.garrilix.common.bean.walk.CircleLotteryPageData;
import com.garrilix.common.network.HttpClient;

public class CircleLotteryPresenter implements HttpClient.NetworkCallback<CircleLotteryPageData> {

    private HttpClient client;
    private CircleLotteryDelegate listener;

    public CircleLotteryPresenter(CircleLotteryDelegate listener) {
        this.listener = listener;
        client = new HttpClient();
    }

    public void cancelRequest() {
        if (client != null) {
            client.cancel();
        }
    }

    @Override
    public void onSuccess(CircleLotteryPageData circleLotteryPageData, int code, String msg) {
        // Null data is dropped without calling onSuccess or onError.
        if (circleLotteryPageData != null && listener != null) {
            listener.onSuccess(circleLotteryPageData, 1);
        }
    }

    @Override
    public void onFailure(boolean falg, int code, String msg) {
        // Only msg reaches onError; the failure code and the flag are not passed to the delegate.
        if (listener != null) {
            listener.onError(msg, 1);
        }
    }

    public void loadCircleLottery(String path) {
        if (client != null) {
            client.requestCircleLotteryPage(path, this);
        }
    }

    /**
     * 销毁presenter
     */
    public void onDestroy() {

    }

    /**
     * 创建presenter
     */
    public void onCreate(Bundle bundle) {

    }

}
