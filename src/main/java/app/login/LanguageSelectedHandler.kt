package app.login

import kotlinx.coroutines.sync.withLock

class LanguageSelectedHandler(
    private val holder: BaseViewModel<*>,
    private val handler: suspend (OnLanguageSelectedEvent, ActivityNavigationAction) -> Unit
) {
    /**
     * Serialised with the other handlers through the holder's mutex.
     */
    suspend operator fun invoke(event: Event?) = holder.mutex.withLock {
        // Throws ClassCastException if the event is not OnLanguageSelectedEvent.
        handler(event as OnLanguageSelectedEvent, ActivityNavigationAction(4, holder))
    }
}
