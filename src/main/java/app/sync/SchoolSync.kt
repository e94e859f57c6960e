/*
 * Room DAO whose syncSchools makes the stored schools match the given list, comparing them by id.
 */
package app.sync

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.SchoolEntity

@Dao
abstract class SchoolSync {

    @Query("select * from schools")
    abstract suspend fun getAll(): List<SchoolEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(schools: List<SchoolEntity>)

    @Delete
    abstract suspend fun delete(schools: List<SchoolEntity>)

    // Deletes stored schools that are missing from [schools], then stores [schools].
    suspend fun syncSchools(schools: List<SchoolEntity>) {
        val existingSchools = getAll()

        // Each stored school is checked against the whole new list, so an empty list deletes every
        // stored school.
        delete(existingSchools.filter { existingSchool ->
            schools.none { it.id == existingSchool.id }
        })

        insert(schools)
    }
}
