/*
 * Room DAO for the device table: syncDevice deletes the row with id 1 if it exists, then inserts
 * the given device, replacing any row that has the same key.
 */
package app.sync

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.DeviceEntity

@Dao
internal abstract class DeviceSync {

    @Query("SELECT * FROM device WHERE id = 1")
    abstract suspend fun getDevice(): DeviceEntity?

    @Delete
    abstract suspend fun delete(device: DeviceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(device: DeviceEntity)

    // Removes the stored device, if any, then stores the given one.
    suspend fun syncDevice(device: DeviceEntity) {
        // getDevice reads only id 1, so rows with any other id are neither read nor deleted here.
        val dbDevice = getDevice()

        if (dbDevice != null) {
            delete(dbDevice)
        }
        insert(device)
    }
}
