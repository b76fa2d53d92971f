package unnamed;

/**
 * Result of a follow request: 0 followed, 11 the author is blocked, anything else failed.
 */
public interface FollowCallback {
    void onResult(int resultCode);
}
