package unnamed;

/** Shows the gold of a sign-in or a flow reward, doubled or not. */
public interface SignResultListener {
    void showSignResult(String goldNum, boolean isDouble);
}
