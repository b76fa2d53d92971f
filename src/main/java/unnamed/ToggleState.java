/*
 * A mutable flag, off by default, paired with a text field.
 */
package unnamed;

public class ToggleState {
    public boolean enabled = false;
    public String text = "";
}
