/*
 * Passes an OnLanguageSelected event to the selection reducer while holding the view model's
 * mutex, so selection updates run one at a time with the locale and hide handlers.
 */
package app.login

import kotlinx.coroutines.sync.withLock
import viewmodel2.BaseViewModel

class LanguageSelectedHandler(
    private val holder: BaseViewModel<LoginEvent, TranslationsOnboardingState>,
    private val handler: suspend (OnLanguageSelected, (TranslationsOnboardingState) -> Unit?) -> Unit
) {
    suspend operator fun invoke(event: LoginEvent?) = holder.scope.withLock {
        // Throws ClassCastException if the event is not OnLanguageSelected.
        handler(event as OnLanguageSelected, LanguageActionReference(4, holder))
    }
}
