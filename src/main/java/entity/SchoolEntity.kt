package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A school the user follows. Only the key is stored; the DAOs match rows by it.
 */
@Entity(tableName = "schools")
data class SchoolEntity(
    @PrimaryKey val id: Int,
)
