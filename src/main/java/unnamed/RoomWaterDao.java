/*
 * Writes water records with Room. Insert and update each run inside their own transaction, using
 * adapters built once in the constructor that bind a record's id, time, type and amount to
 * prepared SQL and are reused on every call.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class RoomWaterDao implements RecordDao {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<WaterRecord> deletionAdapter;
    private final EntityInsertionAdapter<WaterRecord> insertionAdapter;

    @Override
    public void update(WaterRecord... records) {
        // This Room check runs before a blocking transaction is opened on this database.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This adapter runs the UPDATE statement once per record. If any call throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
            this.deletionAdapter.handleMultiple(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insert(WaterRecord... records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one row id per record; an INSERT OR ABORT conflict throws, and the whole
            // batch is rolled back.
            List<Long> ids = this.insertionAdapter.insertAndReturnIdsList(records);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    public RoomWaterDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WaterRecord>(database) {
            @Override
            public String createQuery() {
                // nullif stores a record id of 0 as NULL instead of 0.
                return "INSERT OR ABORT INTO `water` (`id`,`time`,`type`,`waterMl`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WaterRecord value) {
                // Parameter indexes are 1-based and follow the column order in the query; a null
                // type or amount is bound as SQL NULL explicitly.
                stmt.bindLong(1, value.getRecordId());
                stmt.bindLong(2, value.getTimestamp());
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getWaterMl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWaterMl());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WaterRecord>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `water` SET `id` = ?,`time` = ?,`type` = ?,`waterMl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WaterRecord value) {
                stmt.bindLong(1, value.getRecordId());
                stmt.bindLong(2, value.getTimestamp());
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getWaterMl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWaterMl());
                }
                // The fifth parameter feeds the WHERE clause, so each record updates the row
                // carrying its own id, and a record with no matching row changes nothing.
                stmt.bindLong(5, value.getRecordId());
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
