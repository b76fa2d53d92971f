/*
 * Adapts an HttpClient request for AnswerKingPageBean to a ResultCallback4: load starts it,
 * success forwards data and code, failure forwards message and code, and cancel stops the client.
 * The success message and the failure flag are dropped.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingPageBean;
import com.garrilix.common.network.HttpClient;

/**
 * 答题页面-网络请求的实现层
 */
public class AnswerKingPagePresenter implements HttpClient.NetworkCallback<AnswerKingPageBean> {

    private HttpClient client = new HttpClient();
    private ResultCallback4<AnswerKingPageBean> callback;

    public AnswerKingPagePresenter(ResultCallback4<AnswerKingPageBean> listener){
        callback = listener;
    }

    public void load(String key){
        if(client != null){
            // Passes this presenter as the network callback, so results return through onSuccess
            // or onFailure below.
            client.request(key,this);
        }
    }

    @Override
    public void onSuccess(AnswerKingPageBean data, int code, String message) {
        if(callback != null){
            callback.onSuccess(data,code);
        }
    }

    public void cancel(){
        if(client != null){
            client.cancel();
        }
    }

    @Override
    public void onFailure(boolean success, int code, String message) {
        if(callback != null){
            // Argument order flips here: the listener takes the message first, then the code.
            callback.onError(message,code);
        }
    }
}
