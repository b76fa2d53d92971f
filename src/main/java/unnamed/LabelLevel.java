/*
 * Mutable pair of a text label and an integer level, set and read through plain accessors.
 */
package unnamed;

public class LabelLevel {

    private String label;
    private int level;

    public String getLabel() {
        return label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
