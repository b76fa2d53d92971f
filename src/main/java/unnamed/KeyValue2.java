/*
 * Holds a mutable key and value pair; every other setter accepts an argument but discards it.
 */
package unnamed;

public class KeyValue2 {
    private  String key;

    private  String value;

    public String getKey() {
        return key;
    }

    public void setValue(String paramString) {
        value = paramString;
    }

    public void setKey(String paramString) {
        key = paramString;
    }

    public String getValue() {
        return value;
    }

    /**
     * This setter and the ones below store nothing, and no getter exists for their values.
     */
    public void setTag(String paramString) {
    }

    public void setLevel(int paramInt) {
    }

    public void setLabel(String paramString) {
    }

    public void setCount(int paramInt) {
    }

    public void setType(int paramInt) {
    }

    public void setTime(long paramLong) {
    }

    public void setSource(String paramString) {
    }

    public void setDuration(long paramLong) {
    }
}
