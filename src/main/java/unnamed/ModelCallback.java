package unnamed;

/** A model's answer: its data and the request type, or the failure's message and the type. */
public interface ModelCallback<T> {
    void onLoadDataSuccess(T data, int requestType);

    void onLoadDataFail(String errMsg, int requestType);
}
