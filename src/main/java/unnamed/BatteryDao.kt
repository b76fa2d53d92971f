/*
 * Room data-access interface for the battery table that inserts and updates records, and reads
 * those whose time falls inside an inclusive range. A bound of 0 falls back to the earliest or
 * latest stored time.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BatteryDao {
    @Insert
    fun insertAll(vararg recordList: BatteryRecord):List<Long>
    @Query("select * from battery where time>=:startTime and time <=:endTime")
    fun queryBatteryList(startTime : Long,endTime : Long) : MutableList<BatteryRecord>?

    fun getBatteryList(startTime: Long = 0,endTime : Long = 0) : MutableList<BatteryRecord>?{
        // A start of 0 means no lower bound, so getBatteryList() with no arguments queries from
        // the smallest stored time to the largest.
        val startDate = if (startTime == 0L){
            getEarliestTime()
        }else{
            startTime
        }
        val endDate = if (endTime == 0L){
            getLatestTime()
        }else{
            endTime
        }
        return queryBatteryList(startDate, endDate)
    }
    @Query("select time from battery order by time asc limit 1")
    fun getEarliestTime() : Long
    @Query("select time from battery order by time desc limit 1")
    fun getLatestTime() : Long

    @Update
    fun update(vararg userList: BatteryRecord)
}
