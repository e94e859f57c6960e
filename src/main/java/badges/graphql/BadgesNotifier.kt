package badges.graphql

import app.badge.Badge
import app.badge.BadgeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hands the signed-in user's class badges to the screens: [count] hands on each badge as it
 * changes, the last one to a new watcher (each screen keeps the ones of its own class and
 * type), [badges] all of them.
 *
 * A user's badges arrive as [GetUserBadges]: when class_id is set, "badges" maps each badge type
 * ("stream", "classwork") to its count in that class; without a class_id it maps each class id to
 * such a map.
 */
class BadgesNotifier(private val dataSource: BadgesDataSource) {

    // A read or an update publishes several badges at once: each one is kept until it is taken.
    private val _count = MutableSharedFlow<Badge?>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)
    val count: SharedFlow<Badge?> = _count

    private val _badges = MutableStateFlow<List<Badge>>(emptyList())
    val badges: StateFlow<List<Badge>> = _badges

    private var job: Job? = null

    /** Reads the badges, then follows their changes in [scope]; a running follow-up is replaced. */
    fun fetch(scope: CoroutineScope) {
        job?.cancel()
        job = scope.launch {
            dataSource.getUserBadges()?.let { publish(it) }
            dataSource.observeBadges(this).collect { publish(it) }
        }
    }

    /**
     * The user is looking at the [badgeType] items of class [classId]: the badge is reset on the
     * service and shows zero at once.
     */
    fun showBadge(classId: String, badgeType: String, scope: CoroutineScope) {
        val type = BadgeType.from(badgeType) ?: return
        update(Badge(classId, type, 0))
        scope.launch { dataSource.resetBadgeCount(classId, type.value) }
    }

    /** Stops following the badges and forgets them (the user left the rooms). */
    fun clear() {
        job?.cancel()
        job = null
        dataSource.close()
        _badges.value = emptyList()
        _count.tryEmit(null)
    }

    fun onDestroy() {
        clear()
    }

    private fun publish(userBadges: GetUserBadges) {
        toBadges(userBadges).forEach { update(it) }
    }

    private fun update(badge: Badge) {
        _badges.value = _badges.value.filterNot { it.classId == badge.classId && it.type == badge.type } + badge
        _count.tryEmit(badge)
    }

    private fun toBadges(userBadges: GetUserBadges): List<Badge> {
        val map = userBadges.badges as? Map<*, *> ?: return emptyList()
        val classId = userBadges.class_id
        return if (classId != null) {
            classBadges(classId, map)
        } else {
            map.entries.flatMap { (id, counts) -> classBadges(id.toString(), counts as? Map<*, *> ?: emptyMap<Any, Any>()) }
        }
    }

    private fun classBadges(classId: String, counts: Map<*, *>): List<Badge> =
        counts.entries.mapNotNull { (type, count) ->
            val badgeType = BadgeType.from(type?.toString()) ?: return@mapNotNull null
            val value = (count as? Number)?.toInt() ?: count?.toString()?.toIntOrNull() ?: 0
            Badge(classId, badgeType, value)
        }
}
