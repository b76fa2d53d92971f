package unnamed;

import com.garrilix.common.bean.walk.LuckyFlopInfoData;
import com.garrilix.common.network.HttpClient;

import java.util.Map;

/**
 * The lucky cards' requests: today's flips, and one flip. Each answer goes to the listener, and
 * each request ends with onFinish, whatever its answer.
 */
public class LuckyFlopRequester {
    private final LuckyFlopListener listener;
    private final HttpClient client = new HttpClient();

    public LuckyFlopRequester(LuckyFlopListener listener) {
        this.listener = listener;
    }

    public void requestInfo() {
        client.requestLuckyFlopInfo(UserManager.getInstance().getUserId(), new HttpClient.NetworkCallback<LuckyFlopInfoData>() {
            @Override
            public void onSuccess(LuckyFlopInfoData data, int code, String msg) {
                listener.onLuckyFlopInfo(data);
                listener.onFinish();
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                listener.onError(msg);
                listener.onFinish();
            }
        });
    }

    /** Turns card [index]: the gold it held comes back with the flips left. */
    public void flop(int index) {
        client.flopLuckyCard(UserManager.getInstance().getUserId(), String.valueOf(index), new HttpClient.NetworkCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, int code, String msg) {
                listener.onCoinGranted(data.get("reward_coin"), data.get("reward_times"));
                listener.onFinish();
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                listener.onError(msg);
                listener.onFinish();
            }
        });
    }

    public void cancel() {
        client.cancel();
    }
}
