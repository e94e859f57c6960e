package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The device registered for push notifications; a single row, id 1. Only the key is stored; the DAOs match rows by it.
 */
@Entity(tableName = "device")
data class DeviceEntity(
    @PrimaryKey val id: Int,
)
