/*
 * Persists package download details in a private SharedPreferences file named by the constructor
 * argument, opened through TTWebContext's context. Two key sets live there: saveUseInfo writes the
 * use_ keys, while plain keys such as url, md5, size and segNum are only read and removed here.
 * Getters fall back to empty strings, or to -1 for segNum and size. clear removes the plain keys
 * and segment entries but keeps every use_ key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.lynx.webview.internal.TTWebContext;

public class PlayerSpCache {
    private final SharedPreferences prefs;

    public PlayerSpCache(String logtag) {
        prefs = TTWebContext.getInstance().getContext().getSharedPreferences(logtag, Context.MODE_PRIVATE);
    }

    private String segKey(int i) {
        // Per-segment key: segment 3 maps to segNum_3, and the separate segNum entry holds how
        // many there are.
        return "segNum_" + i;
    }

    public void saveUseInfo(String useUrl, String useMd5, String usePath,
                            String useDecompressPath, String useVersion, String useAbi, long useSize) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("use_url", useUrl);
        editor.putString("use_md5", useMd5);
        editor.putString("use_path", usePath);
        editor.putString("use_decompress_path", useDecompressPath);
        editor.putString("use_version", useVersion);
        editor.putString("use_abi", useAbi);
        editor.putLong("use_size", useSize);
        // apply batches all seven writes into one asynchronous commit, and reads through this
        // prefs object see them at once.
        editor.apply();
    }

    public String getUrl() {
        return prefs.getString("url", "");
    }

    public String getVersion() {
        return prefs.getString("version", "");
    }

    public String getPath() {
        return prefs.getString("path", "");
    }

    public String getUseUrl() {
        return prefs.getString("use_url", "");
    }

    public String getUseAbi() {
        return prefs.getString("use_abi", "");
    }

    public String getUseVersion() {
        return prefs.getString("use_version", "");
    }

    public String getMd5() {
        return prefs.getString("md5", "");
    }

    public int getSegNum() {
        return prefs.getInt("segNum", -1);
    }

    public String getAbi() {
        return prefs.getString("abi", "");
    }

    public long getSize() {
        return prefs.getLong("size", -1l);
    }

    public String getUseDecompressPath() {
        return prefs.getString("use_decompress_path", "");
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        // Read from stored values, which the pending removals do not yet affect; segNum 3 removes
        // segNum_0 to segNum_2, while the default -1 or 0 removes none.
        final int num = getSegNum();
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                editor.remove(segKey(i));
            }
        }
        editor.remove("url");
        editor.remove("md5");
        editor.remove("path");
        editor.remove("decompress_path");
        editor.remove("version");
        editor.remove("abi");
        editor.remove("segNum");
        editor.remove("size");

        editor.remove("finish");
        editor.remove("decompress_fail_count");
        editor.remove("download_handler_type");
        editor.apply();
    }

    public String getDecompressPath() {
        return prefs.getString("decompress_path", "");
    }

    public String getUseMd5() {
        return prefs.getString("use_md5", "");
    }
}
