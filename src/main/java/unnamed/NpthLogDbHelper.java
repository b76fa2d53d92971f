/*
 * Opens the SQLite database npth_log.db at schema version 1. On first creation, LogDao builds its
 * table, and onUpgrade runs no migration.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class NpthLogDbHelper extends SQLiteOpenHelper {

    public NpthLogDbHelper(@Nullable Context context) {
        // A null cursor factory selects SQLite's default cursors.
        super(context, "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new LogDao().createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
