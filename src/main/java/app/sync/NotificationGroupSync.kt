/*
 * Room DAO that mirrors a full list of notification groups: stored groups whose id is missing from
 * the list are deleted, then the list is inserted with REPLACE.
 */
package app.sync

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.NotificationGroupEntity

@Dao
internal abstract class NotificationGroupSync {

    @Query("SELECT * FROM NotificationGroupEntity")
    abstract suspend fun getAll(): List<NotificationGroupEntity>

    @Delete
    abstract suspend fun delete(groups: List<NotificationGroupEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(groups: List<NotificationGroupEntity>)

    // Deletes stored groups that are missing from [groups], then stores [groups].
    suspend fun syncNotificationGroups(groups: List<NotificationGroupEntity>) {
        // Groups are matched by id only; for example, stored ids 1,2,3 and new ids 2,4 delete 1
        // and 3, replace 2 and add 4.
        val removed = getAll().filter { storedGroup ->
            groups.none { it.id == storedGroup.id }
        }
        delete(removed)

        insert(groups)
    }
}
