package unnamed;

/**
 * Stands in a video card's list when no video is left in it; tapping it opens the feed.
 */
public class EmptyItem {
}
