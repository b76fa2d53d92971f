/*
 * Fixes the ApiResponse payload type to VideoInfo2 under a concrete name.
 */
package unnamed;

public class ResultItemList extends ApiResponse<VideoInfo2> {
}
