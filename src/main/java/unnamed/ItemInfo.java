/*
 * Mutable data holder in which each field is read and written through its own getter and setter
 * with no validation, so any value is stored as given, including null strings and negative counts.
 * Unset fields keep Java defaults: null strings, zero numbers and false flags.
 */
package unnamed;

public class ItemInfo {
    private String token;
    /**
     * checked and selected are separate flags with separate accessors, so setting one leaves the
     * other unchanged.
     */
    private boolean checked;
    private boolean selected = false;
    /**
     * The explicit 0, like the explicit false above, matches the Java default.
     */
    private int size = 0;
    private String url;
    private int count;
    private String title;
    private String subtitle;
    private String description;
    /**
     * code, message and total are independent plain values; nothing here ties them to one another.
     */
    private int code;
    private String message;
    private int total;
    private String label;
    private boolean enabled;

    /**
     * Stored as given, with no lower or upper bound.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setLimit(long limit) {

    }

    public String getUrl() {
        return url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public int getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSize() {
        return size;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getToken() {
        return token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriority(int priority) {

    }

    public void setDismissable(boolean dismissable) {

    }

    public boolean isSelected() {
        return selected;
    }

    // The author fields of a user record (author page header).
    private String backgroundUrl;
    /**
     * These counts are plain ints with no bound; a negative or overflowed value is kept as it is.
     */
    private int likeCount;
    private int fansCount;
    private int followCount;
    private boolean blocked;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    /** Whether the signed-in user has blocked this author. */
    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Changes only this flag; no count above is adjusted with it.
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
