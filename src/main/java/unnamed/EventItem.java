package unnamed;

/**
 * One named value attached to an analytics event.
 */
public class EventItem {
    private final String name;
    private final Object value;

    public EventItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
