package unnamed;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.HttpClient;

/** Doubles the reward [did] after its video: the gold or money added (GoldBean) with the answer's code. */
public class DoubleRewardRequest implements HttpClient.NetworkCallback<GoldBean> {
    private final ResultCallback4<GoldBean> callback;
    private final HttpClient client = new HttpClient();

    public DoubleRewardRequest(ResultCallback4<GoldBean> callback) {
        this.callback = callback;
    }

    public void request(String userId, String did, String taskId) {
        client.requestDidReward(userId, did, this);
    }

    @Override
    public void onSuccess(GoldBean data, int code, String msg) {
        callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
