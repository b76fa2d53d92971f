package unnamed;

/**
 * Holds a keyed string with a version and an absolute expiry time in epoch milliseconds. It counts
 * as valid only while that time is still ahead of the clock.
 */
class ExpiringValue {
    String key;
    long expireTime;
    int version;
    String value;

    ExpiringValue(String key) {
        this.key = key;
    }

    void clearExpiry() {
        // Zero is in the past for any real clock, so isValid then returns false.
        this.expireTime = 0;
    }

    boolean isValid() {
        return expireTime > System.currentTimeMillis();
    }

    void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    void setVersion(int version) {
        this.version = version;
    }

    void setValue(String value) {
        this.value = value;
    }
}
