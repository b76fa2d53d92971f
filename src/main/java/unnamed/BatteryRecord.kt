package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "battery")
class BatteryRecord() {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    @ColumnInfo(name = "time")
    var timestamp: Long = 0
    /**
     * The column names differ from the property names, so SQL queries must use powerConsumption,
     * chargingCapacity and todayChargingNum.
     */
    @ColumnInfo(name = "powerConsumption")
    var level = 0
    @ColumnInfo(name = "chargingCapacity")
    var scale = 0
    @ColumnInfo(name = "todayChargingNum")
    var status = 0

    /**
     * Room ignores this constructor; it stamps the current time whenever code creates a new
     * reading.
     */
    @Ignore
    constructor(level: Int, scale: Int, status: Int) : this() {
        timestamp = System.currentTimeMillis()
        this.level = level
        this.scale = scale
        this.status = status
    }
}
