package unnamed;

/**
 * The answer to a like or unlike request.
 */
public class LikeResponse extends ApiResponse<Object> {
}
