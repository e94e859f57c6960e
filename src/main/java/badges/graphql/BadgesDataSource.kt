package badges.graphql

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Where the signed-in user's class badges come from. */
interface BadgesDataSource {

    /** The user's badges as they stand now; null when they cannot be read. */
    suspend fun getUserBadges(): GetUserBadges?

    /** Marks the [badgeType] items of class [classId] seen, so that badge goes back to zero. */
    suspend fun resetBadgeCount(classId: String, badgeType: String): ResetBadgeCount?

    /** The user's badges each time they change, for as long as [scope] lives or until [close]. */
    fun observeBadges(scope: CoroutineScope): Flow<GetUserBadges>

    /** Ends the live updates started by [observeBadges]. */
    fun close()
}
