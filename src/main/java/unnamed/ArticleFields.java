/*
 * Mutable holder for an article's content, URL and title, with plain getters and setters.
 */
package unnamed;

public class ArticleFields {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }


    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Does nothing: the given URL is ignored and no field changes.
     */
    public void reset(String url){};
}
