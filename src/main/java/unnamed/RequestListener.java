package unnamed;

/**
 * Hears what NetworkRequest2 fetched: the data, or the failure message, each with the request's kind.
 */
public interface RequestListener {
    void onDataLoaded(Object data, int type);

    void onLoadFailed(String message, int type);
}
