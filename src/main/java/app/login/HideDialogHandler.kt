package app.login

import kotlinx.coroutines.sync.withLock

class HideDialogHandler(
    private val holder: BaseViewModel<*>,
    private val handler: suspend (HideDialogEvent, ActivityNavigationAction) -> Unit
) {
    /**
     * Holds the holder's mutex so it never overlaps other locked handlers.
     */
    suspend operator fun invoke(event: Event?) = holder.mutex.withLock {
        handler(event as HideDialogEvent, ActivityNavigationAction(3, holder))
    }
}
