/*
 * A Room DAO that inserts WaterRecord rows, returning their new row IDs, and updates existing
 * rows.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Update

@Dao
interface RecordDao {
    @Insert
    fun insert(vararg record: WaterRecord): List<Long>

    @Update
    fun update(vararg record: WaterRecord)

}
