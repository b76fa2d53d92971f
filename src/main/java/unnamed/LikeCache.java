/*
 * Process-wide store of per-id like state: an in-memory liked map, and a bit-flag map that is
 * persisted as Base64 text in the app's files directory. The constructor starts a background load
 * of that file through TaskExecutor, so flag reads made right after getInstance may not yet see
 * saved flags. Each flag change calls scheduleSave, which runs saveToFile on the executor and
 * counts requests that arrive while a save is running so later saves follow. likedMap is never
 * written to disk.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class LikeCache {

    private static volatile LikeCache instance;
    /**
     * Session-only liked ids, keyed by the decimal string of the id.
     */
    private final Map<String, Boolean> likedMap = new ConcurrentHashMap<>();
    /**
     * Bit flags per id, keyed by the decimal id string; flag n is set when bit 1 << n is set, and
     * only this map is saved.
     */
    private final Map<String, Integer> flagMap = new ConcurrentHashMap<>();
    private final File cacheFile;
    /**
     * True while a job is inside saveToFile; pendingSaves counts the requests that arrived
     * meanwhile.
     */
    private final AtomicBoolean saving = new AtomicBoolean(false);
    private final AtomicInteger pendingSaves = new AtomicInteger();

    public static LikeCache getInstance() {
        if (instance == null) {
            synchronized (LikeCache.class) {
                if (instance == null) {
                    instance = new LikeCache();
                }
            }
        }
        return instance;
    }

    private boolean hasFlag(String key, int flag) {
        try {
            if (!TextUtils.isEmpty(key) && flagMap.containsKey(key)) {
                Integer value = flagMap.get(key);
                // The stored Integer is unboxed for hasBit; any error here is swallowed and the
                // flag reads as unset.
                return BitOps.hasBit(value, flag);
            }
        } catch (Throwable e) {
            // Ignore
        }
        return false;
    }

    /**
     * Setting adds a zero entry for a new key first; clearing an unknown key changes nothing and
     * schedules no save.
     */
    private void updateFlag(boolean set, String key, int flag) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            if (set) {
                if (!flagMap.containsKey(key)) {
                    flagMap.put(key, 0);
                }
                // Example: setting flag 2 on a stored 2 gives 2 | 4 = 6.
                flagMap.put(key, BitOps.setBit(flagMap.get(key), flag));
                scheduleSave();
            } else if (flagMap.containsKey(key)) {
                flagMap.put(key, BitOps.clearBit(flagMap.get(key), flag));
                scheduleSave();
            }
        } catch (Throwable e) {
            // Ignore
        }
    }

    private LikeCache() {
        // Loading runs on the executor, so construction does not wait for file I/O.
        cacheFile = new File(IOUtil.getFilesDir(InnerManager.getContext()), "like_status.cache");
        loadCacheOnInit();
    }

    private void loadCacheOnInit() {
        TaskExecutor.getInstance().submit(new Job() {
            @Override
            public void run() {
                if (cacheFile == null || !cacheFile.exists()) {
                    LG.d("LikeCache", "like cache init error: file null");
                    return;
                }

                loadFromFile();
            }
        });
    }

    /**
     * The file holds Base64 text that decodes to a three-digit version followed by a JSON array of
     * key_flags strings; for example 100["123_6"] restores key 123 with flags 1 and 2.
     */
    private void loadFromFile() {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(cacheFile);
            byte[] bytes = Base64.decode(IOUtil.readString(stream), Base64.DEFAULT);
            String cacheStr = new String(bytes);
            if (TextUtils.isEmpty(cacheStr) || cacheStr.length() < 3) {
                LG.d("LikeCache", "like cache load1");
                return;
            }

            // A non-numeric prefix throws, is logged by the outer catch and leaves the map
            // unchanged.
            int version = Integer.parseInt(cacheStr.substring(0, 3));

            String json = cacheStr.substring(3);
            if (TextUtils.isEmpty(json)) {
                LG.d("LikeCache", "like cache load2");
                return;
            }
            LG.d("LikeCache", "like cache: " + json);

            // Only version 100 is parsed; other versions are read but ignored.
            if (version == 100) {
                JSONArray array = JSON.buildArr(json);
                if (array != null && array.length() != 0) {
                    int count = 0;
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            String[] split = array.getString(i).split("_");
                            // Entries without an underscore, with an empty key or with flags of
                            // zero or less are skipped, and a malformed entry fails only itself.
                            if (split != null && split.length >= 2) {
                                String key = split[0];
                                int flag = Integer.parseInt(split[1]);
                                if (!TextUtils.isEmpty(key) && flag > 0) {
                                    flagMap.put(key, flag);
                                    count++;
                                    // count is checked after the increment, so at most 5001
                                    // entries are loaded.
                                    if (count > 5000) { // Limit
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            // Ignore
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LG.d("LikeCache", "like cache init error: ", e);
        } finally {
            IOUtil.closeIOQuietly(stream);
        }
    }

    /**
     * While a save runs, a request is only counted; each finished save then takes one count and
     * calls scheduleSave again, so three counted requests lead to three further saves, one after
     * another.
     */
    private void scheduleSave() {
        if (saving.get()) {
            if (pendingSaves.get() < 0) pendingSaves.set(0);
            pendingSaves.incrementAndGet();
            return;
        }

        TaskExecutor.getInstance().submit(new Job() {
            @Override
            public void run() {
                // A job that finds another save already running returns at once.
                if (saving.get()) return;
                saving.set(true);
                saveToFile();
                saving.set(false);

                if (pendingSaves.get() > 0) {
                    pendingSaves.decrementAndGet();
                    scheduleSave();
                }
            }
        });
    }

    /**
     * Writes the format loadFromFile reads: entries whose flags are greater than zero become
     * key_value strings, the array text is prefixed with 100 and then Base64-encoded. An empty map
     * returns before any write and leaves the old file, while a map whose values are all zero
     * deletes the file.
     */
    private void saveToFile() {
        FileWriter writer = null;
        try {
            if (flagMap.isEmpty()) {
                return;
            }

            JSONArray array = JSON.buildArr();
            Set<Map.Entry<String, Integer>> set = flagMap.entrySet();
            for (Map.Entry<String, Integer> entry : set) {
                if (entry == null) continue;
                String key = entry.getKey();
                int value = entry.getValue();
                if (TextUtils.isEmpty(key) || value <= 0) continue;
                array.put(key + "_" + value);
            }

            String str = null;
            if (array.length() > 0) {
                String cacheStr = 100 + array.toString();
                str = Base64.encodeToString(cacheStr.getBytes(), Base64.DEFAULT);
            }

            if (TextUtils.isEmpty(str)) {
                cacheFile.delete();
                return;
            }

            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            // FileWriter truncates the file, so each save replaces its whole contents.
            writer = new FileWriter(cacheFile);
            writer.write(str);
            writer.flush();
        } catch (Throwable e) {
            LG.d("LikeCache", "like cache refresh error: ", e);
        } finally {
            IOUtil.closeIOQuietly(writer);
        }
    }

    /**
     * Ids of zero or less count as not liked and are never stored, here and in every other public
     * method.
     */
    public boolean isLiked(long id) {
        if (id <= 0) return false;
        Boolean liked = likedMap.get(String.valueOf(id));
        return liked != null && liked;
    }

    public void setLiked(long id) {
        if (id <= 0) return;
        likedMap.put(String.valueOf(id), true);
    }

    public void clearLiked(long id) {
        if (id <= 0) return;
        likedMap.remove(String.valueOf(id));
    }

    /**
     * Flag one is bit 1 << 1 = 2, flag two is 4 and flag three is 8; these methods never use bit
     * 0.
     */
    public void setFlagOne(long id) {
        if (id <= 0) return;
        updateFlag(true, String.valueOf(id), 1);
    }

    public boolean hasFlagOne(long id) {
        if (id <= 0) return false;
        return hasFlag(String.valueOf(id), 1);
    }

    public void clearFlagOne(long id) {
        if (id <= 0) return;
        updateFlag(false, String.valueOf(id), 1);
    }

    public void setFlagTwo(long id) {
        if (id <= 0) return;
        updateFlag(true, String.valueOf(id), 2);
    }

    public void clearFlagTwo(long id) {
        if (id <= 0) return;
        updateFlag(false, String.valueOf(id), 2);
    }

    public boolean hasFlagTwo(long id) {
        if (id <= 0) return false;
        return hasFlag(String.valueOf(id), 2);
    }

    public void setFlagThree(long id) {
        if (id <= 0) return;
        updateFlag(true, String.valueOf(id), 3);
    }

    public boolean hasFlagThree(long id) {
        if (id <= 0) return false;
        return hasFlag(String.valueOf(id), 3);
    }

    /**
     * pos is a shift count, so for the positions used here setBit(0, 3) gives 8 and clearBit(6, 1)
     * gives 4.
     */
    public static final class BitOps {
        public static int setBit(int value, int pos) {
            return value | (1 << pos);
        }

        public static int clearBit(int value, int pos) {
            return value & ~(1 << pos);
        }

        public static boolean hasBit(int value, int pos) {
            return (value & (1 << pos)) != 0;
        }
    }
}
