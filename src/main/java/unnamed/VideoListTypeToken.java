/*
 * Empty subclass that fixes ApiResponse's type argument to a list of VideoItem.
 */
package unnamed;

import java.util.List;

public class VideoListTypeToken extends ApiResponse<List<VideoItem>> {
}
