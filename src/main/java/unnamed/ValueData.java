/*
 * Holds a string value with a code and an expiry time in epoch milliseconds, set to one day after
 * creation.
 */
package unnamed;

public class ValueData {
    public String value;
    public int code;

    /**
     * 过期时间
     */
    public long expired;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;

        // default expired is 1 day
        this.expired = System.currentTimeMillis() + 1 * 24 * 60 * 60 * 1000;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expired +
                '}';
    }
}
