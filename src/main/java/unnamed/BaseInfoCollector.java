package unnamed;

import org.json.JSONObject;

/**
 * Base of the collectors that each add one group of device or app values to a header object.
 */
public abstract class BaseInfoCollector {
    public final boolean required;
    public final boolean repeatable;

    public BaseInfoCollector(boolean required, boolean repeatable) {
        this.required = required;
        this.repeatable = repeatable;
    }

    /**
     * Puts this collector's values into header; returns whether it ran to the end.
     */
    public abstract boolean collect(JSONObject header);
}
