/*
 * Room data-access interface for home_cache rows: batch insert returning generated ids, reading
 * every row, and updating or deleting rows matched by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HomeCacheDao {
    @Insert
    fun insertAll(vararg recordList: HomeCache):List<Long>
    @Query("SELECT * FROM home_cache")
    fun getAll(): MutableList<HomeCache>?

    @Update
    fun update(vararg userList: HomeCache)

    @Delete
    fun delete(vararg userList: HomeCache)
}
