/*
 * Room entity for the water table, storing type and waterMl as strings with a creation timestamp.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "water")
class WaterRecord {
    @PrimaryKey(autoGenerate = true)
    var recordId = 0

    var type = ""
    var waterMl = ""
    var timestamp = 0L // 时间戳
    /**
     * Room uses the no-arg constructor; this one sets the current wall-clock millis.
     */
    @Ignore
    constructor(type : String,waterMl : String) {
        timestamp = System.currentTimeMillis()
        this.type = type
        this.waterMl = waterMl
    }
    constructor()
}
