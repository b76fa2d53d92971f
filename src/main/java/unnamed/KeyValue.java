/*
 * Holds one mutable string key and value pair, reachable both as public fields and through
 * accessors.
 */
package unnamed;

public class KeyValue {
    public String key;
    public String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
