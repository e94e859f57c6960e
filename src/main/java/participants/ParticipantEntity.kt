package participants

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A member of the stored chat threads (the `ParticipantEntity` table, ChatInsertAdapter's else case):
 * one row per user, with the thread it was last stored with ([threadId]); which threads the user
 * is in, the links of ThreadUserEntity tell. [wards] holds the names of the member's wards,
 * comma-separated.
 */
@Entity
data class ParticipantEntity(
    @PrimaryKey val userId: String,
    val threadId: String? = null,
    val participantId: String? = null,
    @ColumnInfo(name = "first_name") val firstName: String? = null,
    @ColumnInfo(name = "last_name") val lastName: String? = null,
    val email: String? = null,
    @ColumnInfo(name = "avatar_url") val avatarUrl: String? = null,
    val type: String? = null,
    val wards: String? = null,
    val translateMessages: Boolean = false,
)
