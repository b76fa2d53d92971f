/*
 * Keeps two strings, primary and secondary, each returned unchanged by its getter; setFlag
 * discards its argument, so no flag is stored.
 */
package unnamed;

public class Holder {
    private String primary;
    private String secondary;

    public void setFlag(boolean flag) {
        // No-op
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getPrimary() {
        return primary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getSecondary() {
        return secondary;
    }
}
