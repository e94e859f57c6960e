package app.login

import kotlinx.coroutines.sync.withLock

class AppLocaleHandler(
    private val holder: BaseViewModel<*>,
    private val handler: suspend (AppLocaleReceivedEvent, ActivityNavigationAction) -> Unit
) {
    /**
     * Runs the handler while holding the holder's mutex, so these handlers never run at the same
     * time on one holder.
     */
    suspend operator fun invoke(event: Event?) = holder.mutex.withLock {
        // A cast failure throws if the event is any other type.
        handler(event as AppLocaleReceivedEvent, ActivityNavigationAction(2, holder))
    }
}
