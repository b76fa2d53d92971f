/*
 * Holds one cover picture's URL, width and height; all three are set once in the constructor and
 * only read after that.
 */
package unnamed;

/**
 * One cover picture of a feed item.
 */
public class CoverImage {
    private final String url;
    private final int width;
    private final int height;

    public CoverImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
