/*
 * Stores one ItemInfo through setItem for getItem to return; the enabled, label, summary and count
 * setters discard their arguments.
 */
package unnamed;

public class DataHolder {
    private ItemInfo item;

    public void setEnabled(boolean enabled) {
        // No-op
    }

    public void setLabel(String label) {
        // No-op
    }

    public void setSummary(String summary) {
        // No-op
    }

    public void setCount(int count) {
        // No-op
    }

    public void setItem(ItemInfo item) {
        this.item = item;
    }

    public ItemInfo getItem() {
        return item;
    }
}
