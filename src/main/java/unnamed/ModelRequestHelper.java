/*
 * Sends three account requests through one HttpClient, with this object as the callback, and
 * routes each reply to the listener given to the constructor. Each request method stores its code
 * (211, 212 or 213) in requestType before calling the client, and the callbacks read that field
 * when a reply arrives, so it reflects the request started most recently. Dispatch goes to the
 * WithdrawPresenter first, which ends dispatch, then to the LoginPresenter, then to listener and
 * responseListener.
 */
package unnamed;

import com.garrilix.common.network.HttpClient;
import com.garrilix.walk.consdef.ModelRequestType;
import com.garrilix.walk.home.presenter.WithdrawPresenter;

public class ModelRequestHelper implements HttpClient.NetworkCallback<Object> {
    private HttpClient networkClient;
    private WithdrawPresenter presenter;
    private int requestType;
    /**
     * Public and defaulting to NEW_USER_AUTH_MODEL's ordinal; responseListener is handed this
     * value, not requestType.
     */
    public  int modelType = ModelRequestType.NEW_USER_AUTH_MODEL.ordinal();
    private LoginPresenter modelListener;
    private ResultCallback4 listener;
    private  LifecycleCallback responseListener;
    /** The server's code of the last failed request, for listeners that get only the message. */
    public int lastErrorCode;
    public ModelRequestHelper(WithdrawPresenter presenter){
        this.presenter = presenter;
        this.networkClient = new HttpClient();
    }
    public ModelRequestHelper(LoginPresenter modelListener){
        this.modelListener = modelListener;
        this.networkClient = new HttpClient();
    }
    public ModelRequestHelper(LifecycleCallback responseListener){
        this.responseListener = responseListener;
        this.networkClient = new HttpClient();
    }

    public void requestAuth(String token,String realName,String cardNo){
        // Set before the call because the callbacks tell the requests apart only by this field.
        requestType = 211;
        if(networkClient != null)
            networkClient.bindPhoneByYiDun(token,realName,cardNo,this);
    }
    public void requestCancel(String token,String userId){
        requestType = 212;
        if(networkClient != null)
            networkClient.postCancel(token,userId,this);
    }
    public void requestUpdate(String nickName,String sex,String imgUrl){
        requestType = 213;
        if(networkClient != null)
            networkClient.postUpdate(nickName,sex,imgUrl,this);
    }
    @Override
    public void onSuccess(Object obj, int code, String errorMsg) {
        if(presenter != null){
            presenter.handleResult(obj,requestType);
            // With a presenter set, listener and responseListener are never reached.
            return;
        }else if(modelListener != null){
            // Code 211 gets no LoginPresenter reaction; only 212 and 213 do.
            if(requestType == 212){
                modelListener.onLoginClick();
            }else if(requestType == 213){
                modelListener.goBack();
            }
        }
        if(listener != null){
            listener.onSuccess(obj,requestType);
        }
        if(responseListener != null){
            responseListener.onSuccess(obj,modelType);
        }
    }

    @Override
    public void onFailure(boolean isServerError, int code, String errorMsg) {
        // Stored before dispatch, including the presenter's early return, so any listener can read
        // it while handling the message.
        lastErrorCode = code;
        if(presenter != null){
            presenter.showMessage(errorMsg,code);
            return;
        }else if(modelListener != null){
            if(requestType == 212){
                modelListener.showMessage(errorMsg);
            }else if(requestType == 213){
                modelListener.showError(errorMsg);
            }
        }
        if(listener != null){
            listener.onError(errorMsg,requestType);
        }
        if(responseListener != null){
            responseListener.onError(errorMsg,modelType);
        }
    }
}
