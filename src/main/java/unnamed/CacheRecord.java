/*
 * Mutable holder pairing a name with an integer status and a long timestamp, each read and written
 * only through its own plain getter and setter.
 */
package unnamed;

public class CacheRecord {

    private String name;
    private int status;
    private long timestamp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
