/*
 * Requests the answer-king red data for a king id through HttpClient and passes the outcome to a
 * ResultCallback4. The loader registers itself as the network callback, so every request it makes
 * reports to the one callback given at construction.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.common.network.HttpClient;

public class AnswerKingRedLoader implements HttpClient.NetworkCallback<AnswerKingRedBean>{

    private ResultCallback4<AnswerKingRedBean> callback;
    private HttpClient networkClient = new HttpClient();
    public AnswerKingRedLoader(ResultCallback4<AnswerKingRedBean> callback){
        this.callback = callback;
    }

    public void requestKingRed(String kingId){
        if (networkClient != null){
            networkClient.requestAnswerKingRed(kingId,this);
        }
    }
    @Override
    public void onSuccess(AnswerKingRedBean data, int code, String msg) {
        // On success only data and code are forwarded; the server message is dropped, and with a
        // null callback the result is discarded.
        if (callback != null){
            callback.onSuccess(data,code);
        }
    }

    @Override
    public void onFailure(boolean isNetWorkError, int code, String msg) {
        // On failure msg and code go to onError; the network-error flag is not forwarded.
        if (callback != null){
            callback.onError(msg, code);
        }
    }
}
