package unnamed;

/** The result of a presenter's or model's request: the data and its code, or a message and code. */
public interface ResultCallback4<T> {
    void onSuccess(T data, int code);

    void onError(String msg, int code);
}
