/*
 * Holds a titled, scored group of KeyValue2 items, with the item list built lazily on the first
 * accepted add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CardGroup {
    private List<KeyValue2> items;
    private float score;
    private String title;

    public List<KeyValue2> getItems() {
        return items;
    }

    /**
     * Null items are dropped, and the list is created on the first non-null add, so getItems
     * returns null until then.
     */
    public void addItem(KeyValue2 item) {
        if (item != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.add(item);
        }
    }

    public float getScore() {
        return score;
    }

    public void setScore(float i) {
        this.score = i;
    }

    public void setSubtitle(String s) {
    }

    public void setRank(int i) {
    }

    public void setTitle(String s) {
        this.title = s;
    }

    public String getTitle() {
        return title;
    }
}
