package unnamed;

/**
 * Holds a key, its value, a timestamp and a count, all set in the constructor and exposed only
 * through getters.
 */
public class KeyValueRecord {
    private String key;

    private long timestamp;

    private String value;

    private int count;

    public KeyValueRecord(String key, long timestamp, String value, int count) {
        this.key = key;
        this.timestamp = timestamp;
        this.value = value;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
