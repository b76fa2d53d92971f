package unnamed;

import com.garrilix.common.bean.walk.CircleLotteryResultData;
import com.garrilix.common.network.HttpClient;

/**
 * Routes a circle-lottery request to a CircleLotteryDelegate: requestData starts the HttpClient
 * call with this as callback, cancel aborts it, and results reach the delegate with a fixed second
 * argument of 1.
 */
public class LotteryRequestPresenter implements HttpClient.NetworkCallback<CircleLotteryResultData> {
    private CircleLotteryDelegate view;
    private HttpClient network;

    public LotteryRequestPresenter(CircleLotteryDelegate swipeLoginRewardDialog) {
        view = swipeLoginRewardDialog;
        network = new HttpClient();
    }

    @Override
    public void onSuccess(CircleLotteryResultData resultData, int i, String s) {
        // A null result is dropped, so the delegate gets neither a success nor an error call.
        if (resultData != null && view != null) {
            view.onSuccess(resultData, 1);
        }
    }

    @Override
    public void onFailure(boolean b, int i, String s) {
        if (view != null) {
            // Code 302 also refreshes the view before the error message is passed on.
            if (i == 302){
                view.refreshView();
            }
            view.onError(s, 1);
        }
    }

    public void cancel() {
        if (network != null) {
            network.cancelRequest();
        }
    }

    public void release() {
    }

    public void requestData(String type ) {
        if (network != null) {
            network.requestCircleLottery(type, this);
        }
    }
}
