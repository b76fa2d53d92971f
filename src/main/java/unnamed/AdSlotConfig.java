/*
 * Holds an ad slot's code id, title, width and height. The width and height setters return this,
 * so calls can be chained, while the code id and title are only read here.
 */
package unnamed;

public class AdSlotConfig {
    private String codeId;
    private String title;
    private int width;
    private int height;

    public String getCodeId() {
        return codeId;
    }

    public AdSlotConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AdSlotConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
