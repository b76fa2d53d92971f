/*
 * Named switch whose Boolean flag has three states: null means unset, which hasValue reports and
 * isEnabled reads as false.
 */
package unnamed;

import android.text.TextUtils;

public class SettingValue {
    public String key;
    public Boolean enabled;

    public boolean isEnabled() {
        return enabled != null ? enabled : false;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean hasValue() {
        return this.enabled != null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A null or empty key never matches, even when the stored key is the same, so isKey("") is
     * false.
     */
    public boolean isKey(String key) {
        if (TextUtils.isEmpty(key)) return false;
        return TextUtils.equals(this.key, key);
    }
}
