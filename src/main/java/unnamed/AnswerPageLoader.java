/*
 * Fetches the answer page for a circle id through HttpClient and passes the result to a
 * ResultCallback4, acting itself as the network callback.
 */
package unnamed;

import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.network.HttpClient;

public class AnswerPageLoader implements HttpClient.NetworkCallback<AnswerPageBean> {

    private HttpClient client;
    private ResultCallback4<AnswerPageBean> callback ;
    public AnswerPageLoader(ResultCallback4<AnswerPageBean> callback1){
        callback = callback1;
        client = new HttpClient();
    }

    @Override
    public void onSuccess(AnswerPageBean data, int code, String msg) {
        if (callback != null){
            callback.onSuccess(data,code);
        }
    }

    public void requestAnswerPage(String circleId){
        if(client != null){
            client.requestAnswerPage(circleId,this);
        }
    }
    @Override
    public void onFailure(boolean isNetWorkError, int code, String msg) {
        // Only msg and code reach onError; the network-error flag is dropped, and a null callback
        // discards the outcome.
        if(callback !=null){
            callback.onError(msg, code);
        }
    }
}
