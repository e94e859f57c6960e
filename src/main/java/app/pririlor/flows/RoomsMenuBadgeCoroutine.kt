package app.pririlor.flows

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment

/**
 * Coroutine body that updates the notification center badge.
 *
 * @param fragment The [RoomsMenuFragment] whose binding is updated.
 */
class RoomsMenuBadgeCoroutine(private val fragment: RoomsMenuFragment) {

    /**
     * Shows the badge when [hasUnseenContent] is true and hides it otherwise.
     *
     * @param hasUnseenContent Whether the notification center has unseen items.
     */
    suspend fun invokeSuspend(hasUnseenContent: Boolean) {
        // Calls are made only from the collector, so the badge follows the latest emitted value.
        fragment.binding.tvRoomsMenuNotificationCenterBadge.isVisible = hasUnseenContent
    }
}
