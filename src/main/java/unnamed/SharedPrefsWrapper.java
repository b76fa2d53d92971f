/*
 * Wraps one named private SharedPreferences file with a lazily created editor. putString and
 * remove queue changes, getString reads stored values, and commit writes the queued changes
 * synchronously, stamping key "t" with the current time unless timestamps are disabled. Callers
 * cannot write or remove the reserved "t" key directly. With a null context, writes are dropped
 * and reads return "".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsWrapper {

    public String mName = "";
    public SharedPreferences mPrefs = null;
    public SharedPreferences.Editor mEditor = null;
    public Context mContext = null;
    public boolean mDisableTimestamp = false;

    public SharedPrefsWrapper(Context context, String auth, String name, boolean enableUserSpace, boolean disableTimestamp) {
        mDisableTimestamp = disableTimestamp;
        mName = name;
        mContext = context;
        if (context != null) {
            mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /**
     * The editor is created on the first write and then reused, so changes from several calls
     * build up in one editor until commit.
     */
    private void ensureEditor() {
        if (mEditor == null && mPrefs != null) {
            mEditor = mPrefs.edit();
        }
    }

    public void remove(String key) {
        // Empty keys and the reserved timestamp key "t" are ignored silently.
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }

        ensureEditor();
        if (mEditor != null) {
            mEditor.remove(key);
        }
    }

    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }

        ensureEditor();
        if (mEditor != null) {
            mEditor.putString(key, value);
        }
    }

    public String getString(String key) {
        if (mPrefs != null) {
            // A missing key and a stored empty string both come back as "", never null.
            String value = mPrefs.getString(key, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        return "";
    }

    /**
     * Returns true when no editor exists, because nothing was queued. Otherwise it returns the
     * result of the editor's synchronous commit.
     */
    public boolean commit() {
        boolean result;
        long currentTime = System.currentTimeMillis();
        if (mEditor != null) {
            if (!mDisableTimestamp && mPrefs != null) {
                mEditor.putLong("t", currentTime);
            }

            result = mEditor.commit();
        } else {
            result = true;
        }

        if (mPrefs != null && mContext != null) {
            // After each commit the preferences object is fetched again by name; a mode of 0 is
            // the same as MODE_PRIVATE.
            mPrefs = mContext.getSharedPreferences(mName, 0);
        }

        return result;
    }
}
