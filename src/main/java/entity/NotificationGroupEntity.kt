package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A notification group the user can subscribe to. Only the key is stored; the DAOs match rows by it.
 */
@Entity
data class NotificationGroupEntity(
    @PrimaryKey val id: Int,
)
