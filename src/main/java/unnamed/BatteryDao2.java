/*
 * Room-style implementation of BatteryDao that stores BatteryRecord rows in the battery table. The
 * constructor builds two statement adapters that bind a record's five values for insert and
 * update, and the write methods run those adapters inside a transaction. The read methods build
 * queries, map cursor rows back to records, and release the cursor and statement in finally
 * blocks. Column names differ from the getters: level goes to powerConsumption, scale to
 * chargingCapacity and status to todayChargingNum.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatteryDao2 implements BatteryDao {
    private final RoomDatabase __db;

    private final EntityDeletionOrUpdateAdapter<BatteryRecord> __updateAdapterOfBatteryObject;

    private final EntityInsertionAdapter<BatteryRecord> __insertionAdapterOfBatteryObject;

    public BatteryDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBatteryObject = new EntityInsertionAdapter<BatteryRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, while any other id is written as given;
                // OR ABORT makes a constraint conflict throw.
                return "INSERT OR ABORT INTO `battery` (`id`,`time`,`powerConsumption`,`chargingCapacity`,`todayChargingNum`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BatteryRecord value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimestamp());
                stmt.bindLong(3, value.getLevel());
                stmt.bindLong(4, value.getScale());
                stmt.bindLong(5, value.getStatus());
            }
        };
        this.__updateAdapterOfBatteryObject = new EntityDeletionOrUpdateAdapter<BatteryRecord>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice: slot 1 sets it and slot 6 selects the row in WHERE, so a
                // record updates only the row carrying its own id.
                return "UPDATE OR ABORT `battery` SET `id` = ?,`time` = ?,`powerConsumption` = ?,`chargingCapacity` = ?,`todayChargingNum` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BatteryRecord value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimestamp());
                stmt.bindLong(3, value.getLevel());
                stmt.bindLong(4, value.getScale());
                stmt.bindLong(5, value.getStatus());
                stmt.bindLong(6, value.getId());
            }
        };
    }

    @Override
    public void update(BatteryRecord... batteryEntities) {
        // All records are written in one transaction; an exception skips setTransactionSuccessful,
        // so endTransaction rolls back every record of the call.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBatteryObject.handleMultiple(batteryEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(BatteryRecord... batteries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per record, in argument order; for example, three records give a
            // list of three ids.
            List<Long> _result = __insertionAdapterOfBatteryObject.insertAndReturnIdsList(batteries);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the immutable shared empty list from Collections.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public List<BatteryRecord> getBatteryList(long start, long end) {
        // Delegates to the interface's DefaultImpls with this DAO as receiver, so the query logic
        // lives outside this class.
        return BatteryDao.DefaultImpls.getBatteryList(this, start, end);
    }

    @Override
    public long getEarliestTime() {
        final String _sql = "select time from battery order by time asc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // An empty table gives 0; for example, times 50, 100 and 200 give 50.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getLatestTime() {
        final String _sql = "select time from battery order by time desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // Same fallback as getEarliestTime: 0 for an empty table, else the largest time, for
            // example 200 for 50, 100 and 200.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<BatteryRecord> queryBatteryList(long start, long end) {
        // Both bounds are inclusive; for example, start 100 and end 200 match times 100 and 200,
        // and a start greater than end yields an empty list.
        final String _sql = "select * from battery where time>=? and time <=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name and the lookup throws if one is missing, so the column
            // order of select * does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumption");
            final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingCapacity");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "todayChargingNum");
            // Presized to the row count; each row becomes a fresh BatteryRecord.
            final List<BatteryRecord> _result = new ArrayList<BatteryRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BatteryRecord _item;
                _item = new BatteryRecord();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setScale(_cursor.getInt(_cursorIndexOfScale));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
