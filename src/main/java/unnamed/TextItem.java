/*
 * Response item that carries a single text value.
 */
package unnamed;

public class TextItem extends ApiResponse<Object> {
    private String text;

    public void setText(String text) {
        this.text = text;
    }
    public String getText() {
        return text;
    }
}
