/*
 * Singleton holding a writable SQLite database and a LogDao for log record lookups and inserts.
 * Public calls are synchronized on the instance and initialize lazily on first use. init can also
 * be called directly with an application context.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LogDbManager {

    private volatile static LogDbManager instance;
    private SQLiteDatabase database;
    private LogDao dao;

    private LogDbManager() {
    }

    public static LogDbManager getInstance() {
        if (instance == null) {
            synchronized (LogDbManager.class) {
                if (instance == null) {
                    instance = new LogDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Not synchronized itself; it is reached only from the synchronized exists and insert. A
     * non-null dao is taken to mean init has already run.
     */
    private void ensureInitialized() {
        if (dao != null) {
            return;
        }
        init(com.apm.insight.u1215.ᑀ());
    }

    public synchronized void init(Context appCtx) {
        try {
            database = new NpthLogDbHelper(appCtx).getWritableDatabase();
        } catch (Throwable e) {
            com.apm.insight.l.u1455.ࢹ(e);
        }
        // The dao is created even when opening the database throws. Later calls then pass a null
        // database to the dao, and ensureInitialized will not try to open it again.
        dao = new LogDao();
    }

    public synchronized boolean exists(String aid) {
        ensureInitialized();
        if (dao != null) {
            return dao.exists(database, aid);
        } else {
            return false;
        }

    }

    public synchronized void insert(LogRecord data) {
        ensureInitialized();
        if (dao != null) {
            dao.insert(database, data);
        }
    }
}
