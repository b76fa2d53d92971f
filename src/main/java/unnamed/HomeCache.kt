/*
 * Room entity for the home_cache table, holding a string data body stamped with the time it was
 * created.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "home_cache")
class HomeCache {
    @PrimaryKey(autoGenerate = true)
    var recordId = 0

    var data = "" // 数据体
    var timestamp = 0L // 时间戳
    /**
     * Room skips this constructor and uses the no-arg one; this one sets the current wall-clock
     * millis.
     */
    @Ignore
    constructor(data : String){
        timestamp = System.currentTimeMillis()
        this.data = data
    }
    constructor()
}
