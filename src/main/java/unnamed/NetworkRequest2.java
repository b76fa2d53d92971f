/*
 * Runs fetch and post requests through one HttpClient, acts as its callback, and forwards each
 * outcome to the listener tagged with 1.
 */
package unnamed;

import com.garrilix.common.network.HttpClient;

public class NetworkRequest2 implements HttpClient.NetworkCallback<Object> {

    private HttpClient client;
    private RequestListener listener;

    public NetworkRequest2(RequestListener listener){
        this.listener = listener;
        client = new HttpClient();
    }

    public void fetch(String url){
        if(client == null)
            return;
        client.fetch(url, this);
    }

    public void post(String url){
        if(client == null)
            return;
        client.post(url,this);
    }

    public void cancel(){
        if(client != null){
            client.cancel();
        }
    }

    @Override
    public void onSuccess(Object data, int code, String message){
        // Null data is dropped silently, so the listener hears neither success nor failure.
        if(data != null && listener != null){
            listener.onDataLoaded(data,1);
        }
    }

    @Override
    public void onFailure(boolean flag, int code, String message){
        // Only the message is forwarded; the flag and code are discarded.
        if(listener != null){
            listener.onLoadFailed(message, 1);
        }
    }
}
